// Stand-in for com.miles.zcstc.fingerdemo.SeachListPicker (no public artifact; written from the app's
// callers): a bottom popup with a title, a text box with a search button and a list of the names
// given, headed by "全部". Typing filters the list; picking an entry hands it to the OnSelectLisner and
// closes; the search button hands the typed text, listed or not, to the SeachBtnClickLinsner.
package com.miles.zcstc.fingerdemo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SeachListPicker extends PopupWindow {
    private static final String ALL = "全部";

    private final List<String> names = new ArrayList<>();
    /** Indexes into names of the entries that match the typed text, in list order. */
    private final List<Integer> shown = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final EditText editText;
    private final OnSelectLisner onSelectLisner;
    private SeachBtnClickLinsner seachBtnClickLinsner;

    public interface OnSelectLisner {
        void onSelect(String name, int position);
    }

    public interface SeachBtnClickLinsner {
        void onClick(String input);
    }

    public SeachListPicker(Activity activity, String title, ArrayList<SeachBean> list, OnSelectLisner onSelectLisner) {
        super(activity);
        this.onSelectLisner = onSelectLisner;
        names.add(ALL);
        for (SeachBean bean : list) {
            names.add(bean.getName());
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);

        LinearLayout searchRow = new LinearLayout(activity);
        searchRow.setOrientation(LinearLayout.HORIZONTAL);
        searchRow.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(activity);
        editText.setSingleLine(true);
        searchRow.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button searchButton = new Button(activity);
        searchButton.setText("搜索");
        searchRow.addView(searchButton);
        content.addView(searchRow);

        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seachBtnClickLinsner != null) {
                    seachBtnClickLinsner.onClick(editText.getText().toString());
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = shown.get(position);
                dismiss();
                SeachListPicker.this.onSelectLisner.onSelect(names.get(index), index);
            }
        });
        filter("");

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (activity.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void filter(String text) {
        shown.clear();
        adapter.clear();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).contains(text)) {
                shown.add(i);
                adapter.add(names.get(i));
            }
        }
    }

    public void setOnSeachBtnClickLinsner(SeachBtnClickLinsner seachBtnClickLinsner) {
        this.seachBtnClickLinsner = seachBtnClickLinsner;
    }

    /**
     * Puts the text in the search box (null clears it); the list is filtered by it.
     */
    public void setEditText(String text) {
        editText.setText(text);
    }
}
