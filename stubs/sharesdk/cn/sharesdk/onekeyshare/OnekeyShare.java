// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (written from the app's callers): the
// share service cannot run here, so show() hands the text and image to the system share sheet
// (ACTION_SEND chooser); the image goes through the app's FileProvider (<package>.provider).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

public class OnekeyShare {
    private String title;
    private String text;
    private String imagePath;

    /**
     * Single sign-on has no meaning for the system share sheet; nothing to do.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The comment here and the site below are dropped; ShareSDK's OnekeyShare puts both into the
     * share it sends.
     */
    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void show(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (imagePath != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(imagePath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        context.startActivity(Intent.createChooser(intent, title));
    }
}
