// Stand-in for BadgeView 1.1.x (q.rorbin.badgeview.Badge): a badge's settings, each returning
// the badge for chaining.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeText(String badgeText);

    Badge bindTarget(View targetView);

    Badge setBadgeGravity(int gravity);
}
