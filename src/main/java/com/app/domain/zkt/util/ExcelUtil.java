/*
 * Writes spreadsheets with jxl. initFormats fills static fields with three styles: a bold title, a
 * bold grey header and a plain bordered cell. writeStringRows creates a new workbook with a single
 * header row. exportPoiBeans reopens an existing workbook at a path and writes one row per
 * MapPoiBean from row 1 down. On success it marks each bean as exported with today's date and
 * saves it. exportPoiBeans uses plainFormat without calling initFormats, so it relies on
 * writeStringRows having run earlier in the process.
 */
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

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.WriteException;

public class ExcelUtil {
    /**
     * These static fields are shared by every call, and each initFormats call replaces them with
     * new objects.
     */
    private static jxl.write.WritableFont titleFont; // 标题格式
    private static jxl.write.WritableCellFormat titleFormat; // 标题格式
    private static jxl.write.WritableFont contentFont; // 内容格式
    private static jxl.write.WritableCellFormat contentFormat; // 内容格式
    private static jxl.write.WritableFont plainFont; // 普通格式
    private static jxl.write.WritableCellFormat plainFormat; // 普通格式

    /**
     * If a setter throws WriteException, the formats after the failing step keep their previous
     * values, which are null on the first call.
     */
    private static void initFormats() {
        try {
            // 标题
            titleFont = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 14,
                    jxl.write.WritableFont.BOLD);
            titleFont.setColour(jxl.format.Colour.LIGHT_BLUE);
            titleFormat = new jxl.write.WritableCellFormat(titleFont);
            titleFormat.setAlignment(jxl.format.Alignment.CENTRE); // 水平居中
            titleFormat.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN); // 设置单元格边框
            titleFormat.setBackground(jxl.format.Colour.VERY_LIGHT_YELLOW);

            // 标题、内容
            contentFont = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 10,
                    jxl.write.WritableFont.BOLD);
            contentFormat = new jxl.write.WritableCellFormat(contentFont);
            contentFormat.setAlignment(jxl.format.Alignment.CENTRE); // 水平居中
            contentFormat.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN); // 设置单元格边框
            contentFormat.setBackground(jxl.format.Colour.GRAY_25);
            // 普通
            plainFont = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 10);
            plainFormat = new jxl.write.WritableCellFormat(plainFont);
            plainFormat.setAlignment(jxl.format.Alignment.CENTRE); // 水平居中
            plainFormat.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN); // 设置单元格边框
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh workbook at filePath with one sheet, sheetName, at index 0. It puts the path
     * in cell A1 with the title style, then the values across row 0 from column 0 with the header
     * style.
     */
    public static void writeStringRows(String filePath, String sheetName, String[] values) {
        initFormats();
        jxl.write.WritableWorkbook workbook = null;
        try {
            File excelFile = new File(filePath);
            // A missing parent directory makes createNewFile throw, and the catch only prints it,
            // with nothing written.
            if (!excelFile.exists())
                excelFile.createNewFile();
            workbook = Workbook.createWorkbook(excelFile);
            jxl.write.WritableSheet sheet = workbook.createSheet(sheetName, 0);
            sheet.addCell(new jxl.write.Label(0, 0, filePath, titleFormat));
            for (int i = 0; i < values.length; i++) {
                sheet.addCell(new jxl.write.Label(i, 0, values[i], contentFormat));
            }
            //设置第一行高度
            sheet.setRowView(0, 340);
            //写入工作簿
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (workbook != null)
                    workbook.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 给定一个集合导出Excel
     *
     * @return true once the file holds the items, false when there were none or the export failed
     */
    public static <T> boolean exportPoiBeans(List<T> items, String sdPath, Context context) {
        // A null or empty list returns false before the file is touched or any toast is shown.
        if (items == null || items.size() <= 0) {
            return false;
        }
        jxl.write.WritableWorkbook workBook = null;
        InputStream ins = null;
        try {
            WorkbookSettings setting = new WorkbookSettings();
            setting.setEncoding("UTF-8");
            // The file must already exist; it is read, then reopened at the same path. If missing,
            // the catch is reached with nothing written and the failure toast.
            ins = new FileInputStream(new File(sdPath));
            // The workbook is read from the stream, and createWorkbook copies it into a writable
            // workbook aimed at the same path, so sheet 0's existing cells are carried over.
            Workbook reader = Workbook.getWorkbook(ins);
            workBook = Workbook.createWorkbook(new File(sdPath), reader);
            jxl.write.WritableSheet oldWritableSheet = workBook.getSheet(0);
            for (int i = 0; i < items.size(); i++) {
                // Items must be MapPoiBean whatever T is. Any other type throws
                // ClassCastException, which reaches the failure toast.
                MapPoiBean poiBean = (MapPoiBean) items.get(i);
                List<String> titles = new ArrayList<>();
                titles.add(poiBean.getName());
                titles.add(poiBean.getPhone());
                // The third column joins province, city, area and address with no separator, and a
                // null part shows as "null".
                titles.add(poiBean.getProvince() + poiBean.getCity() + poiBean.getArea() + poiBean.getAddress());
                for (int j = 0; j < titles.size(); j++) {
                    // Item i goes to row i + 1, with columns 0 to 2 holding name, phone and
                    // address. Rows count from 1 on each call, not from the sheet's last used row.
                    oldWritableSheet.addCell(new jxl.write.Label(j, i + 1, titles.get(j), plainFormat));
                    //根据title的长度设置宽度
                    if (titles.get(j).length() <= 4) {
                        oldWritableSheet.setColumnView(j, titles.get(j).length() + 8);
                    } else {
                        oldWritableSheet.setColumnView(j, titles.get(j).length() + 5);
                    }
                }
                //设置行高
                oldWritableSheet.setRowView(i + 1, 350);
            }
            workBook.write();
            // jxl puts the file on disk only when the workbook closes, so it is closed here, and
            // the beans are marked as exported only once the file holds them.
            workBook.close();
            workBook = null;
            // If a bean update throws, control jumps to the catch. The failure toast then shows
            // even though the file is already written and earlier beans are already marked.
            for (T item : items) {
                MapPoiBean poiBean = (MapPoiBean) item;
                poiBean.setToExcl(true);
                // The export date uses the device's default zone through formatNow.
                poiBean.setExclUpdateDate(DateUtil.formatNow("yyyy/MM/dd"));
                poiBean.update();
            }
            // Toasts are shown from inside this method, so it has to run on a thread with a
            // Looper, normally the main thread.
            Toast.makeText(context, "导出Excel成功,路径：" + sdPath, Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "导出Excel失败", Toast.LENGTH_SHORT).show();
        } finally {
            try {
                // Non-null here only when the try failed before the early close, because the
                // success path sets it to null.
                if (workBook != null)
                    workBook.close();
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
        // Reached only after the catch, since the success path returns inside the try.
        return false;
    }
}
