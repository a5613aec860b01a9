// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): a dialog at
// the bottom of the screen with a "取消 / title / 确定" bar over up to three lists of options
// (the second and third depend on the choice in the one before). Tapping an option chooses it;
// "确定" (or returnData()) reports the chosen indexes to the OnOptionsSelectListener and closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener selectChangeListener;
    private final int contentTextSize;
    private final boolean restoreItem;
    private final boolean centerLabel;
    private final String[] labels;

    private final Dialog dialog;
    private final Button btnSubmit;
    private final ListView[] columns = new ListView[3];
    private final int[] selected = new int[3];

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener selectChangeListener, String title,
                             int contentTextSize, boolean restoreItem, boolean centerLabel, String[] labels) {
        this.context = context;
        this.selectListener = selectListener;
        this.selectChangeListener = selectChangeListener;
        this.contentTextSize = contentTextSize;
        this.restoreItem = restoreItem;
        this.centerLabel = centerLabel;
        this.labels = labels;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setTag("cancel");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(title);
        btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        btnSubmit.setTag("submit");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(btnCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < columns.length; i++) {
            final int column = i;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ColumnAdapter(column));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(column, position);
                }
            });
            columns[i] = list;
            lists.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);

        // This stub always shows the picker in a Dialog; Android-PickerView by default adds it to
        // the activity's decor view and uses a Dialog only when built with isDialog(true).
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // The choice is reset to the first options here, so setSelectOptions has to come after
        // setPicker; the library keeps options set earlier and reapplies them when the lists
        // arrive.
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refreshColumns();
    }

    public void show() {
        refreshColumns();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Reports the chosen options to the OnOptionsSelectListener. */
    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(selected[0], selected[1], selected[2], btnSubmit);
        }
    }

    private void select(int column, int position) {
        selected[column] = position;
        for (int i = column + 1; i < selected.length; i++) {
            int size = itemsOf(i).size();
            // An index past the end of the new column's list goes back to 0 here; the library's
            // wheels move it to that column's last option instead.
            selected[i] = restoreItem || selected[i] >= size ? 0 : selected[i];
        }
        refreshColumns();
        if (selectChangeListener != null) {
            selectChangeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
        }
    }

    private List<T> itemsOf(int column) {
        List<T> items = null;
        if (column == 0) {
            items = options1Items;
        } else if (column == 1 && options2Items != null && selected[0] < options2Items.size()) {
            items = options2Items.get(selected[0]);
        } else if (column == 2 && options3Items != null && selected[0] < options3Items.size()
                && selected[1] < options3Items.get(selected[0]).size()) {
            items = options3Items.get(selected[0]).get(selected[1]);
        }
        return items == null ? Collections.<T>emptyList() : items;
    }

    private void refreshColumns() {
        for (int i = 0; i < columns.length; i++) {
            ListView list = columns[i];
            int size = itemsOf(i).size();
            list.setVisibility(i == 0 || size > 0 ? View.VISIBLE : View.GONE);
            ((ColumnAdapter) list.getAdapter()).notifyDataSetChanged();
            if (selected[i] < size) {
                list.setItemChecked(selected[i], true);
                list.setSelection(selected[i]);
            }
        }
    }

    private class ColumnAdapter extends BaseAdapter {
        private final int column;

        ColumnAdapter(int column) {
            this.column = column;
        }

        @Override
        public int getCount() {
            return itemsOf(column).size();
        }

        @Override
        public Object getItem(int position) {
            return itemsOf(column).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics());
            view.setPadding(0, padding, 0, padding);
            boolean isSelected = position == selected[column];
            view.setTextColor(isSelected ? Color.BLACK : Color.GRAY);
            String text = String.valueOf(getItem(position));
            String label = labels[column];
            if (label != null && (!centerLabel || isSelected)) {
                text += label;
            }
            view.setText(text);
            return view;
        }
    }
}
