package com.app.domain.zkt.util;

import android.content.Context;
import android.widget.Toast;

import com.app.domain.zkt.bean.db.MapPoiBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.v;
import jxl.w;
import jxl.write.WriteException;

public class ExcelUtil {
    private static jxl.write.l titleFont; // 标题格式
    private static jxl.write.k titleFormat; // 标题格式
    private static jxl.write.l contentFont; // 内容格式
    private static jxl.write.k contentFormat; // 内容格式
    private static jxl.write.l plainFont; // 普通格式
    private static jxl.write.k plainFormat; // 普通格式

    /**
     * Rebuilt on every call. If a step throws, formats not yet assigned keep their old values,
     * null the first time.
     */
    private static void initFormats() {
        try {
            // 标题
            titleFont = new jxl.write.l(jxl.write.l.b, 14,
                    jxl.write.l.g);
            titleFont.a(jxl.a.e.S);
            titleFormat = new jxl.write.k(titleFont);
            titleFormat.b(jxl.a.a_2.c); // 水平居中
            titleFormat.a(jxl.a.b.b, jxl.a.c.b); // 设置单元格边框
            titleFormat.a(jxl.a.e.N);

            // 标题、内容
            contentFont = new jxl.write.l(jxl.write.l.b, 10,
                    jxl.write.l.g);
            contentFormat = new jxl.write.k(contentFont);
            contentFormat.b(jxl.a.a_2.c); // 水平居中
            contentFormat.a(jxl.a.b.b, jxl.a.c.b); // 设置单元格边框
            contentFormat.a(jxl.a.e.al);
            // 普通
            plainFont = new jxl.write.l(jxl.write.l.b, 10);
            plainFormat = new jxl.write.k(plainFont);
            plainFormat.b(jxl.a.a_2.c); // 水平居中
            plainFormat.a(jxl.a.b.b, jxl.a.c.b); // 设置单元格边框
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    public static void writeStringRows(String filePath, String sheetName, String[] values) {
        initFormats();
        jxl.write.p pWorkbook = null;
        try {
            File excelFile = new File(filePath);
            if (!excelFile.exists())
                excelFile.createNewFile();
            pWorkbook = v.a(excelFile);
            jxl.write.o sheet = pWorkbook.a(sheetName, 0);
            sheet.a(new jxl.write.f(0, 0, filePath, titleFormat));
            // Values fill row 0, one per column from column 0.
            for (int i = 0; i < values.length; i++) {
                sheet.a(new jxl.write.f(i, 0, values[i], contentFormat));
            }
            //设置第一行高度
            sheet.c(0, 340);
            //写入工作簿
            pWorkbook.c();
        } catch (Exception excepiton) {
            excepiton.printStackTrace();
        } finally {
            try {
                if (pWorkbook != null)
                    pWorkbook.b();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 给定一个集合导出Excel
     */
    public static <T> void exportPoiBeans(List<T> items, String sdPath, Context context) {
        // Returns before touching the file, so no toast.
        if (items == null || items.size() <= 0) {
            return;
        }
        jxl.write.p workBook = null;
        InputStream ins = null;
        try {
            w setting = new w();
            setting.a("UTF-8");
            // The file must already exist; it is read, then reopened at the same path. If missing,
            // the catch is reached with nothing written and no toast.
            ins = new FileInputStream(new File(sdPath));
            v reader = v.a(ins);
            workBook = v.a(new File(sdPath), reader);
            jxl.write.o oldWritableSheet = workBook.a(0);
            for (int i = 0; i < items.size(); i++) {
                // Every item must be a MapPoiBean; another type throws ClassCastException into the
                // catch.
                MapPoiBean poiBean = (MapPoiBean) items.get(i);
                List<String> titles = new ArrayList<>();
                titles.add(poiBean.getName());
                titles.add(poiBean.getPhone());
                // Concatenation writes a null part as "null".
                titles.add(poiBean.getProvince() + poiBean.getCity() + poiBean.getArea() + poiBean.getAddress());
                for (int j = 0; j < titles.size(); j++) {
                    // Item i goes to row i + 1: name, phone, address.
                    oldWritableSheet.a(new jxl.write.f(j, i + 1, titles.get(j), plainFormat));
                    //根据title的长度设置宽度
                    if (titles.get(j).length() <= 4) {
                        oldWritableSheet.b(j, titles.get(j).length() + 8);
                    } else {
                        oldWritableSheet.b(j, titles.get(j).length() + 5);
                    }
                }
                //设置行高
                oldWritableSheet.c(i + 1, 350);
                // Beans are marked and updated row by row, so a later failure leaves earlier beans
                // marked while the calls after the loop are skipped.
                poiBean.setToExcl(true);
                poiBean.setExclUpdateDate(DateUtil.formatNow("yyyy/MM/dd"));
                poiBean.update();
            }
            workBook.c();
            Toast.makeText(context, "导出Excel成功,路径：" + sdPath, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (workBook != null)
                    workBook.b();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (ins != null)
                    ins.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
