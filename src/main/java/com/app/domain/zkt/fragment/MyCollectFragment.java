/*
 * Shows saved map POI records from the local DBFlow database in a vertical RecyclerView through
 * CollectAdapter. The type argument set by newInstance picks the rows: 0 loads records flagged
 * isAddressBook, and any other value loads records flagged isToExcl, grouped. All loading happens
 * in initView, and initData does nothing.
 */
package com.app.domain.zkt.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.mine.CollectAdapter;
import com.app.domain.zkt.base.BaseFragment;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.bean.db.MapPoiBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;

public class MyCollectFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ArrayList<MapPoiBean> collectList = new ArrayList<>();

    /**
     * The type is stored in the fragment arguments so it is still there when the system recreates
     * the fragment.
     */
    public static MyCollectFragment newInstance(int type) {

        MyCollectFragment myCollectFragment = new MyCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        myCollectFragment.setArguments(bundle);
        return myCollectFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pionner_vip;
    }

    @Override
    public void initView(View view) {
        // getInt yields 0 when the key is missing, which selects the address-book list.
        int type = getArguments().getInt("type");
        CollectAdapter adapter;
        if (type == 0) {
            // queryList runs the query synchronously on the calling thread, so the rows are ready
            // before the adapter is built.
            collectList = (ArrayList<MapPoiBean>) SQLite.select().from(MapPoiBean.class)
                    .where(MapPoiBean_Table.isAddressBook.eq(true))
                    .queryList();
            adapter = new CollectAdapter(collectList, type);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            // one row per tag, city, area and update date
            collectList = (ArrayList<MapPoiBean>) SQLite.select().from(MapPoiBean.class)
                    .where(MapPoiBean_Table.isToExcl.eq(true))
                    .groupBy(MapPoiBean_Table.tag, MapPoiBean_Table.city, MapPoiBean_Table.area,
                            MapPoiBean_Table.exclUpdateDate)
                    .queryList();
            // For columns outside the grouping, each returned row holds the values of one row of
            // its group, as SQLite picks them for bare columns.
            adapter = new CollectAdapter(collectList, type);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // The adapter is set once; the list is not reloaded when the database changes later.
        recyclerView.setAdapter(adapter);
    }
}
