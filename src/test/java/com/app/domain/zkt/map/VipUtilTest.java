package com.app.domain.zkt.map;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.app.domain.zkt.activity.BlanceActivity;
import com.app.domain.zkt.activity.VipActivity;
import com.app.domain.zkt.adapter.main.MapDataAdapter;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.util.DateUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** VipUtil's checks and the rules built on them: the VIP gate dialog, phone masking, dates. */
public class VipUtilTest extends AppTestCase {

    @Test
    public void vipAndGroupChecksFollowThePaidPlans() {
        loginAs("13800138000");
        assertTrue(VipUtil.isLoggedIn());
        assertEquals(0, VipUtil.getGroupId());
        assertFalse(VipUtil.isVip());
        assertFalse(VipUtil.isInVipGroup(1));

        becomeVip("13800138000", "1");
        assertTrue(VipUtil.isVip());
        assertTrue(VipUtil.isInVipGroup(1));
        assertFalse(VipUtil.isInVipGroup(2));

        // A second plan adds its groups: "1,2" holds 2, but not 12 nor 21.
        post("api/vip/buy", "type", "wechat", "vip_rules_id", "2", "token", VipUtil.getToken());
        server.markOrderPaid(server.lastOrderId("13800138000"));
        loginAs("13800138000");
        assertEquals("1,2", VipUtil.getCurrentUser().getVip().getVip_group());
        assertTrue(VipUtil.isInVipGroup(2));
        assertFalse(VipUtil.isInVipGroup(12));
        assertFalse(VipUtil.isInVipGroup(21));

        VipUtil.clearUser();
        assertFalse(VipUtil.isLoggedIn());
        assertEquals(-1, VipUtil.getGroupId());
        assertEquals("", VipUtil.getToken());
    }

    @Test
    public void vipGateOffersVipCentreOnlyToNonVip() {
        loginAs("13800138000");
        BlanceActivity screen = launch(BlanceActivity.class);
        assertFalse(VipUtil.requireVip(screen));
        assertEquals("升级VIP才能使用该功能", dialogMessage());
        confirmDialog();
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());

        becomeVip("13800138000", "1");
        ShadowAlertDialog.reset();
        assertTrue(VipUtil.requireVip(screen));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void phonesAreMaskedForNonVipAndDatesShowInBeijingTime() {
        loginAs("13800138000");
        MapPoiBean poi = new MapPoiBean();
        poi.setCity("北京市");
        poi.setName("老北京涮肉");
        poi.setPhone("13812345678");
        assertEquals("138****5678", boundPhone(poi));
        becomeVip("13800138000", "1");
        assertEquals("13812345678", boundPhone(poi));

        assertEquals("1970/01/01/08:00:00", DateUtil.formatMillis(0));
        assertEquals("2023/11/15/06:13:20", DateUtil.formatMillis(1700000000L * 1000));
    }

    private String boundPhone(MapPoiBean poi) {
        ArrayList<MapPoiBean> rows = new ArrayList<>();
        rows.add(poi);
        MapDataAdapter adapter = new MapDataAdapter(rows);
        RecyclerView parent = new RecyclerView(app());
        parent.setLayoutManager(new LinearLayoutManager(app()));
        BaseViewHolder holder = (BaseViewHolder) adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.text_tel)).getText().toString();
    }
}
