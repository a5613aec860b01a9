/*
 * Feeds NewVipBean lines to a bulletin view. Each getView call inflates item_notic and writes the
 * content of the entry at that position into its text_notic field.
 */
package com.app.domain.zkt.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.domain.zkt.R;

import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;

/**
 * The new-VIP bulletin: one line per NewVipBean, shown in turn by the BulletinView.
 */
public class NoticAdapter extends BulletinAdapter<NewVipBean> {

    public NoticAdapter(Context context, List<NewVipBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position) {
        View view = getRootView(R.layout.item_notic);
        TextView textNotic = view.findViewById(R.id.text_notic);
        // mData comes from the BulletinAdapter base; position must lie below its size, and a null
        // content shows as empty text.
        textNotic.setText(mData.get(position).getContent());
        return view;
    }
}
