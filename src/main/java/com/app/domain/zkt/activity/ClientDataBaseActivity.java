/*
 * Lists stored MapPoiBean rows from a DBFlow database and lets the user select rows to call,
 * delete, export to a spreadsheet, send to an SMS screen or write into the phone's contacts.
 * refreshList is the one place that builds the query, from queryMode, industryTag, keyword and the
 * five mFilter flags. Each filter checkbox, picker choice and mode switch calls it, and so does
 * every onResume. Selection lives in each bean's select flag, which updateSelectCount, the
 * select-all box and adapter.getSelectedItems read or set. Contact export runs on a worker thread
 * that posts progress and completion back to the UI thread, and the back key is swallowed while
 * mIsExporting is true.
 */
package com.app.domain.zkt.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.Constants;
import com.app.domain.zkt.R;
import com.app.domain.zkt.adapter.main.CilentDataBaseAdapter;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.bean.db.MapPoiBean_Table;
import com.app.domain.zkt.util.DateUtil;
import com.app.domain.zkt.util.ExcelUtil;
import com.app.domain.zkt.util.PhoneUtils;
import com.app.domain.zkt.util.ValidateUtil;
import com.app.domain.zkt.view.ClientTipDialog;
import com.app.domain.zkt.view.HorizontalProgressBar;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.miles.zcstc.fingerdemo.SeachBean;
import com.miles.zcstc.fingerdemo.SeachListPicker;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户数据库
 */
public class ClientDataBaseActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Requested together under request code 0, which onRequestPermissionsResult checks for, on
     * each onResume while mCheckPermissions is still true.
     */
    protected String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    //为true时在onResume中请求缺少的权限
    private boolean mCheckPermissions = true;

    /**
     * Asks the system only for the entries findDeniedPermissions returns, so when that list is
     * empty no permission dialog appears and no result callback follows.
     */
    private void requestMissingPermissions(String... permissions) {
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        if (needRequestPermissionList != null && needRequestPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), 0);
        }
    }

    /**
     * Returns false at the first result that is not PERMISSION_GRANTED. An empty results array
     * leaves the loop unentered and counts as all granted, so no settings dialog is shown for it.
     */
    private boolean allGranted(int[] results) {
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A permission is listed when it is not granted, or when the system reports that a rationale
     * should be shown for it. The method always returns a list, possibly empty, and never null.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * Changes the alpha of the whole activity window. showSearchPicker dims it to 0.7 while a
     * picker is open, and each picker's dismiss listener sets it back to 1.0.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Opens the system share chooser for an exported file. If the file is missing, it shows a
     * toast and returns without starting any intent.
     */
    private void shareFile(String filePath) {
        if (!new File(filePath).exists()) {
            showToast("导出文件不存在，请重新导出！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // On API 23 and later the file goes out as a content Uri from the FileProvider registered
        // under the package name plus ".provider"; older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".provider", new File(filePath)));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        }
        // The read grant lets the app chosen in the chooser open the content Uri without holding
        // storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("*/*");//此处可发送多种文件
        // The new-task flag starts the chooser in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "分享文件"));
    }

    /**
     * Writes the selected rows to a new .xls file under Constants.EXPORT_PATH, creating missing
     * directories first, then shares the file.
     */
    private void exportExcel(ArrayList<MapPoiBean> list) {
        String exportDir = Constants.EXPORT_PATH;
        File file = new File(exportDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name starts with a slash so that appending it to exportDir gives a full path. The
        // timestamp gives each export its own file instead of overwriting the last one.
        String fileName = "/导出表格_" + DateUtil.currentTimeCompact() + ".xls";
        String[] title = {"店名", "电话", "地址"};
        String filePath = exportDir + fileName;
        ExcelUtil.writeStringRows(filePath, "SheetName", title);
        // The file must be created with its header row before the rows are written, and it is
        // shared only once both steps have worked.
        if (ExcelUtil.exportPoiBeans(list, filePath, this)) {
            shareFile(filePath);
        }
    }

    /**
     * Handed to the adapter when it is built. refreshList then gives the adapter each new query
     * result through setNewData, so the other methods read adapter.getData() rather than this
     * field.
     */
    private List<MapPoiBean> dataList = new ArrayList<>();

    /**
     * Raw "type" extra from the starting intent; initIntentData copies it into queryMode when it
     * is not empty.
     */
    private String intentType;
    private String industryTag;     //高级选择的-行业筛选标签
    private String keyword;         //附近搜索的-关键字
    /**
     * Also the mainType column value that refreshList filters on: "1" for classified sources, "2"
     * for nearby search. It starts at "1" and is only ever given non-empty values.
     */
    private String queryMode = "1";        //查询方式  1分类客源  2附近搜索

    /**
     * Recomputed from scratch by updateSelectCount instead of being incremented or decremented.
     */
    private int mSelectCount;
    private LinearLayoutManager layoutManager;
    private CilentDataBaseAdapter adapter;

    /**
     * mExportProgress is a percentage from 0 to 100 that the export thread adds to; mIsExporting
     * makes onKeyDown swallow the back key.
     */
    private float mExportProgress = 0.0f;
    private boolean mIsExporting = false;

    @BindView(R.id.btn_select_type)
    LinearLayout btnSelectType;
    @BindView(R.id.btn_select_main)
    LinearLayout btnSelectMain;
    @BindView(R.id.btn_vip)
    Button btnVip;
    @BindView(R.id.text_select_main)
    TextView textSelectMain;
    @BindView(R.id.text_work)
    TextView textWork;
    @BindView(R.id.text_near_work)
    TextView textNearWork;
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.image_top_back)
    ImageView imageTopBack;

    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.checkbox_phone)
    CheckBox checkPhone;
    @BindView(R.id.checkbox_no_call)
    CheckBox checkNoCall;
    @BindView(R.id.checkbox_no_excl)
    CheckBox checkNoExcl;
    @BindView(R.id.checkbox_no_msg)
    CheckBox checkNoMsg;
    @BindView(R.id.checkbox_address_book)
    CheckBox checkAddressBook;

    @BindView(R.id.rolling_tv1)
    RollingTextView textNum;
    @BindView(R.id.rolling_tv2)
    RollingTextView textSelectNum;

    @BindView(R.id.progesss1)
    HorizontalProgressBar horizontalProgressBar;

    @BindView(R.id.layout_check_box)
    LinearLayout layoutCheckBox;
    @BindView(R.id.layout_full_progress)
    View layoutProgress;
    @BindView(R.id.layout_query)
    LinearLayout layoutQuery;
    @BindView(R.id.layout_vip)
    LinearLayout layoutVip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set by onCheckedChanged. Each true flag adds one more AND condition in refreshList; false
     * adds none.
     */
    private boolean mFilterPhone;       //所属为电话黄页
    private boolean mFilterNoCall;      //未拨打
    private boolean mFilterNoExcl;      //未导出
    private boolean mFilterNoMsg;       //未发送短信
    private boolean mFilterAddressBook; //未添加至通讯录

    /**
     * Builds the adapter and handles child-view clicks: the row checkbox triggers a recount, and
     * the call button goes through a VIP check and a confirm dialog before dialling.
     */
    private void initRecyclerView() {
        adapter = new CilentDataBaseAdapter((ArrayList<MapPoiBean>) dataList);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.cb_select:
                        // Counts the beans' select flags again rather than keeping a running
                        // total, so the shown number follows whatever the adapter has set.
                        updateSelectCount();
                        break;
                    case R.id.btn_is_call:
                        // requireVip returning false stops the call flow before the confirm dialog
                        // is built.
                        if (!VipUtil.requireVip(activity)) {
                            return;
                        }
                        com.kongzue.dialog.v3.MessageDialog.show((AppCompatActivity) activity, "提示",
                                "是否拨打号码：" + ((MapPoiBean) adapter.getData().get(position)).getPhone(), "拨打", "取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog dialog, View v) {
                                        // position is captured when the row is clicked and looked
                                        // up again when OK is pressed, so it reads whatever bean
                                        // sits at that index then.
                                        PhoneUtils.call(activity, ((MapPoiBean) adapter.getData().get(position)).getPhone());
                                        ((MapPoiBean) adapter.getData().get(position)).setCall(true);
                                        ((MapPoiBean) adapter.getData().get(position)).update();
                                        adapter.notifyDataSetChanged();
                                        dialog.doDismiss();
                                        return true;
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts from the base flag condition, and every check below adds an AND to the same Where, so
     * each one narrows the result further.
     */
    private void refreshList() {
        Where<MapPoiBean> mapPoiBeansQuery = SQLite.select()
                .from(MapPoiBean.class)
                .where(MapPoiBean_Table.flag.eq(""));
        // Mode "1" filters the tag column by industryTag and mode "2" filters it by keyword, so
        // only the value for the current mode is used. Example: queryMode "2", industryTag "A",
        // keyword "B" gives flag, mainType = "2", tag = "B".
        if (!ValidateUtil.isEmpty(industryTag) && "1".equals(queryMode)) { //分类客源  行业搜索 行业类型和关键字查询内容
            mapPoiBeansQuery.and(MapPoiBean_Table.tag.eq(industryTag));
        }
        // Because queryMode only ever holds non-empty values, this condition is always added, and
        // rows from the other mode never appear.
        if (!ValidateUtil.isEmpty(queryMode)) { //搜索 类型
            mapPoiBeansQuery.and(MapPoiBean_Table.mainType.eq(queryMode));
        }
        if (!ValidateUtil.isEmpty(keyword) && "2".equals(queryMode)) {     //附近搜索  行业类型和关键字查询内容
            mapPoiBeansQuery.and(MapPoiBean_Table.tag.eq(keyword));
        }
        // These five checks line up one to one with the five filter checkboxes. "Not done" filters
        // match false, and the yellow-pages filter matches true.
        if (mFilterNoCall) {       //过滤未拨打
            mapPoiBeansQuery.and(MapPoiBean_Table.isCall.eq(false));
        }
        if (mFilterAddressBook) {  //过滤未添加至通讯录
            mapPoiBeansQuery.and(MapPoiBean_Table.isAddressBook.eq(false));
        }
        if (mFilterPhone) {        //过滤所属为电话黄页
            mapPoiBeansQuery.and(MapPoiBean_Table.isPhoneNum.eq(true));
        }
        if (mFilterNoExcl) {       //过滤未导出
            mapPoiBeansQuery.and(MapPoiBean_Table.isToExcl.eq(false));
        }
        if (mFilterNoMsg) {       //过滤未发送短信
            mapPoiBeansQuery.and(MapPoiBean_Table.isMsg.eq(false));
        }

        // queryList runs the query right away on the calling thread, here the UI thread, and the
        // new list then replaces the adapter's data.
        ArrayList<MapPoiBean> mapPoiBeans = (ArrayList<MapPoiBean>) mapPoiBeansQuery.queryList();
        adapter.setNewData(mapPoiBeans);
        adapter.notifyDataSetChanged();

        // Total matching rows, animated by the rolling counter set up in initRollingText.
        textNum.setText("" + mapPoiBeans.size());
        // If select-all was checked, this fires its listener, which clears every select flag on
        // the new data. If it was already unchecked, no listener runs and the beans keep the
        // select values they loaded with.
        cbAll.setChecked(false);
        updateSelectCount();
    }

    /**
     * Walks the current adapter data and shows the number of beans whose select flag is set.
     */
    public void updateSelectCount() {
        mSelectCount = 0;
        for (MapPoiBean item : (List<MapPoiBean>) adapter.getData()) {
            if (item.isSelect()) {
                mSelectCount++;
            }
        }
        textSelectNum.setText("" + mSelectCount);
    }

    /**
     * Each selected row is removed from the database before the list is queried again, so deleted
     * rows disappear and the select-all state and count are reset.
     */
    private void deleteSelected(ArrayList<MapPoiBean> selected) {
        // Each row is deleted from the database on its own. The list is refreshed once, after
        // the loop.
        for (MapPoiBean item : selected) {
            item.delete();
        }
        refreshList();
        updateSelectCount();
    }

    /**
     * For each bean, creates a raw contact, then inserts name, phone and email data rows tied to
     * its id, and marks the bean as added to contacts. The work runs on a new thread, and progress
     * and completion are posted to the UI thread.
     */
    private void exportToContacts(final ArrayList<MapPoiBean> beans) {
        // Progress is reset and the full-screen progress overlay is shown on the UI thread before
        // the worker starts.
        mExportProgress = 0.0f;
        mIsExporting = false;
        layoutProgress.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set on the worker thread once it begins; the completion runnable clears it again
                // on the UI thread.
                mIsExporting = true;
                for (MapPoiBean item : beans) {
                    // Inserting empty values creates a bare raw contact. parseId reads the numeric
                    // id at the end of the returned Uri, and every following Data row points at
                    // that id.
                    ContentValues values = new ContentValues();
                    // 先获取rawId
                    long rawId = ContentUris.parseId(getContentResolver()
                            .insert(ContactsContract.RawContacts.CONTENT_URI, values));

                    // 插入姓名
                    values.clear();
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
                    values.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    // The given name is a fixed prefix followed by the bean's name.
                    values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, "找客通-" + item.getName());
                    getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                    values.clear();
                    // 添加rawid
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
                    // 设置添加数据的是电话
                    values.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    // 添加手机号
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, item.getPhone());
                    // The phone number is stored with the mobile type.
                    values.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                    // 设置邮箱数据
                    values.clear();
                    // 添加rawid
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
                    // 设置添加数据的是邮箱
                    values.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                    // 插入邮箱
                    values.put(ContactsContract.CommonDataKinds.Email.DATA, "user@mail.example");
                    // The email row is stored with the work type.
                    values.put(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                    getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                    // Marks and dates the bean, then writes it back, so the not-added-to-contacts
                    // filter excludes it after the final refreshList.
                    item.setAddressBook(true);
                    item.setAddressBookUpdateDate(DateUtil.formatNow("yyyy/MM/dd"));
                    item.update();

                    // Each bean adds 100 divided by the bean count. For example, 3 beans add about
                    // 33.33 each, ending near 100 after float rounding.
                    mExportProgress += 100.0f / beans.size();
                    // Views may only be touched on the UI thread, so the new progress value is
                    // posted there. The null check skips the update when the bar is no longer
                    // bound.
                    runOnUiThread(new Runnable() {      //子线程操作UI
                        @Override
                        public void run() {
                            if (horizontalProgressBar != null) {
                                horizontalProgressBar.setProgress(mExportProgress);
                            }
                        }
                    });
                }

                // Posted after the loop ends: clears the export flag, hides the overlay, shows a
                // toast and queries the list again on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsExporting = false;
                        layoutProgress.setVisibility(View.GONE);
                        showToast("导出完成");
                        refreshList();
                    }
                });
            }
        }).start();
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. The positive button opens this app's
     * settings page, and the negative button only closes the dialog.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少需要权限，请点击设置-权限-打开所需要的权限");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    //打开应用详情设置页
    private void startAppSettings() {
        // The action string matches the system's application-details settings action; the
        // "package:" Uri picks this app's page.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * The five filter checkboxes share this activity's onCheckedChanged; cbAll gets its own
     * listener in initData.
     */
    private void addCheckListeners() {
        checkPhone.setOnCheckedChangeListener(this);
        checkAddressBook.setOnCheckedChangeListener(this);
        checkNoCall.setOnCheckedChangeListener(this);
        checkNoExcl.setOnCheckedChangeListener(this);
        checkNoMsg.setOnCheckedChangeListener(this);
    }

    /**
     * Both counters animate changes over 300 ms with an accelerate-decelerate curve; their
     * animator listeners do nothing on animation end.
     */
    private void initRollingText() {
        textNum.setAnimationDuration(300L);
        // Adds an extra character order for the rolling animation. The counters are given digit
        // strings from refreshList and updateSelectCount.
        textNum.addCharOrder("abcdefghijklmnopqrstuvwxyz");
        textNum.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        textNum.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        textSelectNum.setAnimationDuration(300L);
        textSelectNum.addCharOrder("abcdefghijklmnopqrstuvwxyz");
        textSelectNum.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        textSelectNum.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    @Override
    protected void initData() {
        textTopTitle.setText("客源管理");
        initRollingText();
        initRecyclerView();
        addCheckListeners();
        // Sets every bean's select flag to the box's new state, redraws the list and recounts.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (MapPoiBean item : (List<MapPoiBean>) adapter.getData()) {
                        item.setSelect(true);
                    }
                } else {
                    for (MapPoiBean item : (List<MapPoiBean>) adapter.getData()) {
                        item.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                updateSelectCount();    //更新选择项信息
            }
        });

        // The upgrade banner is shown only to users VipUtil does not report as VIP.
        if (VipUtil.isVip()) { //如果为VIP则不显示
            layoutVip.setVisibility(View.GONE);
        } else {
            layoutVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initIntentData() {
        intentType = getIntent().getStringExtra("type");
        if (!ValidateUtil.isEmpty(intentType)) {
            queryMode = intentType;
            switch (intentType) {
                case "1":
                    textSelectMain.setText("分类客源");
                    queryMode = "1";//分类查找模式
                    btnSelectType.setVisibility(View.VISIBLE);
                    layoutQuery.setVisibility(View.GONE);
                    break;
                case "2":
                    textSelectMain.setText("附近搜索");
                    queryMode = "2";  //附近搜索模式
                    btnSelectType.setVisibility(View.GONE);
                    layoutQuery.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_client_database;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isCheck) {
        switch (checkBox.getId()) {
            case R.id.checkbox_phone:
                if (isCheck) {
                    checkPhone.setTextColor(getResources().getColor(R.color.white));
                } else {
                    checkPhone.setTextColor(getResources().getColor(R.color.black));
                }
                mFilterPhone = isCheck;
                break;
            case R.id.checkbox_no_call:
                if (isCheck) {
                    checkNoCall.setTextColor(getResources().getColor(R.color.white));
                } else {
                    checkNoCall.setTextColor(getResources().getColor(R.color.black));
                }
                mFilterNoCall = isCheck;
                break;
            case R.id.checkbox_no_excl:
                if (isCheck) {
                    checkNoExcl.setTextColor(getResources().getColor(R.color.white));
                } else {
                    checkNoExcl.setTextColor(getResources().getColor(R.color.black));
                }
                mFilterNoExcl = isCheck;
                break;
            case R.id.checkbox_no_msg:
                if (isCheck) {
                    checkNoMsg.setTextColor(getResources().getColor(R.color.white));
                } else {
                    checkNoMsg.setTextColor(getResources().getColor(R.color.black));
                }
                mFilterNoMsg = isCheck;
                break;
            case R.id.checkbox_address_book:
                if (isCheck) {
                    checkAddressBook.setTextColor(getResources().getColor(R.color.white));
                } else {
                    checkAddressBook.setTextColor(getResources().getColor(R.color.black));
                }
                mFilterAddressBook = isCheck;
                break;
            default:
                break;
        }
        refreshList();
    }

    @OnClick({R.id.image_top_back, R.id.btn_vip, R.id.btn_client_tip, R.id.btn_send_msg,
            R.id.btn_del_data, R.id.btn_to_excl, R.id.btn_to_address_book, R.id.btn_select_type,
            R.id.layout_query, R.id.btn_select_main})
    public void onClick(View v) {

        // Held final so the dialog callbacks below act on the rows selected when the button was
        // pressed, not on the selection when OK is tapped.
        final ArrayList<MapPoiBean> selected = adapter.getSelectedItems();

        switch (v.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_vip:
                openActivity(VipActivity.class);
                break;
            case R.id.btn_client_tip:
                new ClientTipDialog(this).show();
                break;
            case R.id.btn_send_msg:
                // Sending SMS passes three checks: any VIP via requireVip, membership of VIP group
                // 2, and at least one selected row. The selected list then goes to SendMsgAcitvity
                // as a Serializable under "select".
                if (!VipUtil.requireVip(activity)) {
                    return;
                }
                if (!VipUtil.isInVipGroup(2)) {
                    // The dialog's single button only closes it; the action has already ended by
                    // returning.
                    com.kongzue.dialog.v3.MessageDialog.show(this, "提示", "该VIP无法进行短信群发，请你充值高级会员", "添加")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            });
                    return;
                }
                if (selected.size() == 0) {
                    showToast("请先选择联系人");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("select", selected);
                openActivityWithBundle(SendMsgAcitvity.class, bundle);
                break;
            case R.id.btn_to_address_book://导出通讯录
                if (!VipUtil.requireVip(activity)) {
                    return;
                }
                // Exporting to contacts checks VIP group 1, whereas the SMS and spreadsheet
                // actions check group 2.
                if (!VipUtil.isInVipGroup(1)) {
                    com.kongzue.dialog.v3.MessageDialog.show(this, "提示", "该VIP无法进行导出通讯录，请你充值高级会员", "添加")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            });
                    return;
                }
                if (selected.size() == 0) {
                    showToast("请先选择添加项");
                    return;
                }
                // A confirm step comes first because the export writes into the system contacts;
                // exportToContacts only starts from the OK button.
                com.kongzue.dialog.v3.MessageDialog.show(this, "提示", "是否添加数据到通讯录", "添加", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                exportToContacts(selected);
                                baseDialog.doDismiss();
                                return true;
                            }
                        });
                break;
            case R.id.btn_to_excl://导出表格       //限定VIP才能能导出
                if (!VipUtil.requireVip(activity)) {
                    return;
                }
                if (!VipUtil.isInVipGroup(2)) {
                    com.kongzue.dialog.v3.MessageDialog.show(this, "提示", "该VIP无法进行数据导出，请你充值高级会员", "添加")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            });
                    return;
                }
                if (selected.size() == 0) {
                    showToast("请先选择导出项");
                    return;
                }
                // Spreadsheet export runs on the UI thread and shares the file when ExcelUtil
                // reports success.
                exportExcel(selected);
                break;
            case R.id.btn_del_data:     //删除选择项
                // Deleting needs no VIP check, only a non-empty selection and a confirmation.
                if (selected.size() == 0) {
                    showToast("请先选择删除项");
                    return;
                }
                com.kongzue.dialog.v3.MessageDialog.show(this, "提示", "是否删除数据", "删除", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                deleteSelected(selected);
                                baseDialog.doDismiss();
                                return true;
                            }
                        });
                break;
            // Both views open the same picker, which chooses its content from the current
            // queryMode.
            case R.id.layout_query:
            case R.id.btn_select_type:
                showSearchPicker();
                break;
            case R.id.btn_select_main:
                showMainTypePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Mode "1" lists the distinct industry tags and mode "2" the distinct keywords, each taken
     * from rows of that mainType. Picking "全部" clears the filter; typing in the search field sets
     * an exact tag match; any other mode shows nothing.
     */
    private void showSearchPicker() {
        switch (queryMode) {
            case "1": {
                setWindowAlpha(0.7f);
                //弹出底部选择列表菜单
                ArrayList<SeachBean> list = new ArrayList<>();
                // Selects only the tag column grouped by tag, so each returned bean stands for one
                // distinct tag and has its other fields unset.
                ArrayList<MapPoiBean> tagRows = (ArrayList<MapPoiBean>) SQLite
                        .select(MapPoiBean_Table.tag)
                        .from(MapPoiBean.class)
                        .where(MapPoiBean_Table.mainType.eq("1"))
                        .groupBy(MapPoiBean_Table.tag)
                        .queryList();

                for (MapPoiBean row : tagRows) {
                    SeachBean seach = new SeachBean();
                    seach.setName(row.getTag());
                    list.add(seach);
                }

                final SeachListPicker picker = new SeachListPicker(this, "选择行业", list, new SeachListPicker.OnSelectLisner() {
                    @Override
                    public void onSelect(String name, int position) {
                        // Mapping this entry to an empty string makes refreshList skip the tag
                        // condition, so every tag in the mode is shown.
                        if ("全部".equals(name)) {
                            industryTag = "";
                        } else {
                            industryTag = name;
                        }
                        textWork.setText(name);
                        refreshList();
                    }
                });
                picker.setOnSeachBtnClickLinsner(new SeachListPicker.SeachBtnClickLinsner() {
                    @Override
                    public void onClick(String seachContent) {
                        // Empty input shows a toast and leaves the picker open, with the current
                        // filter unchanged.
                        if (ValidateUtil.isEmpty(seachContent)) {
                            showToast("请输入行业内容");
                            return;
                        }

                        textWork.setText(seachContent);
                        industryTag = seachContent;
                        picker.dismiss();
                        refreshList();
                    }
                });
                // The picker is anchored to the bottom of the window.
                picker.showAtLocation(btnSelectType, Gravity.BOTTOM, 0, 0);

                // Set after the picker is shown; it undoes the 0.7 dimming however the picker
                // closes.
                picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });
                break;
            }
            // Works like mode "1" but fills keyword and textNearWork instead of industryTag and
            // textWork.
            case "2": {       //值查找模式
                setWindowAlpha(0.7f);
                //弹出底部选择列表菜单
                ArrayList<SeachBean> list = new ArrayList<>();
                ArrayList<MapPoiBean> tagRows = (ArrayList<MapPoiBean>) SQLite
                        .select(MapPoiBean_Table.tag)
                        .from(MapPoiBean.class)
                        .where(MapPoiBean_Table.mainType.eq("2"))
                        .groupBy(MapPoiBean_Table.tag)
                        .queryList();

                for (MapPoiBean row : tagRows) {
                    SeachBean seach = new SeachBean();
                    seach.setName(row.getTag());
                    list.add(seach);
                }

                final SeachListPicker picker = new SeachListPicker(this, "关键字", list, new SeachListPicker.OnSelectLisner() {
                    @Override
                    public void onSelect(String name, int position) {
                        if ("全部".equals(name)) {
                            keyword = "";
                        } else {
                            keyword = name;
                        }
                        textNearWork.setText(name);
                        refreshList();
                    }
                });
                picker.setOnSeachBtnClickLinsner(new SeachListPicker.SeachBtnClickLinsner() {
                    @Override
                    public void onClick(String seachContent) {
                        if (ValidateUtil.isEmpty(seachContent)) {
                            showToast("请输关键字内容");
                            return;
                        }

                        textNearWork.setText(seachContent);
                        keyword = seachContent;
                        picker.dismiss();
                        refreshList();
                    }
                });
                // The same bottom anchor as mode "1"; btnSelectType is passed as the anchor even
                // though it is hidden in this mode.
                picker.showAtLocation(btnSelectType, Gravity.BOTTOM, 0, 0);
                picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1.0f);
                    }
                });
                break;
            }
            // Any other queryMode value opens no picker and leaves the window alpha untouched.
            default:
                break;
        }
    }

    /**
     * Offers the two modes: index 0 sets queryMode "1" and shows the industry button, index 1 sets
     * "2" and shows the keyword field. Both tag filters keep their values across a switch, and
     * refreshList applies only the one for the new mode.
     */
    private void showMainTypePicker() {
        final List<String> optionsItems = new ArrayList<>();
        optionsItems.add("分类客源");
        optionsItems.add("附近搜索");
        OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textSelectMain.setText(optionsItems.get(options1));
                switch (options1) {
                    case 0: //分类客源
                        queryMode = "1";
                        btnSelectType.setVisibility(View.VISIBLE); //行业
                        layoutQuery.setVisibility(View.GONE); //关键字
                        break;
                    case 1: //附近搜索
                        queryMode = "2";
                        btnSelectType.setVisibility(View.GONE); //行业
                        layoutQuery.setVisibility(View.VISIBLE); //关键字
                        break;
                    default:
                        break;
                }
                refreshList();
            }
        }).build();

        // A single-level picker: the second and third option lists are null.
        pvOptions.setPicker(optionsItems, null, null);
        pvOptions.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0 && !allGranted(grantResults)) {
            showPermissionDialog();
            mCheckPermissions = false;
        }
    }

    @Override
    protected void onResume() {
        // The permission check and the list query both run on every resume, so rows changed on
        // other screens show up when the user comes back.
        super.onResume();
        if (mCheckPermissions) {
            requestMissingPermissions(PERMISSIONS);
        }
        refreshList();//更新数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //导出通讯录期间屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsExporting) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
