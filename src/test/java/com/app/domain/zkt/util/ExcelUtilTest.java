/*
 * Checks two export cases that must write nothing, using a real jxl workbook and the DBFlow table
 * under Robolectric. First a header row is written with writeStringRows, and an empty bean list is
 * exported into the same file, which must stay at one row. Then a stored bean is exported to a
 * file that was never created. That call must return false, create no file, show the failure toast
 * and leave the bean's toExcl flag unset in the database.
 */
package com.app.domain.zkt.util;

import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.bean.db.MapPoiBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The Excel export writes nothing for no beans or no file, and says so for no file (the rows themselves: the Excel job's test). */
@RunWith(RobolectricTestRunner.class)
public class ExcelUtilTest {

    /**
     * Fills the fields with fixed values and inserts the bean, so it gets a database id that the
     * export can be checked against later.
     */
    private static MapPoiBean bean(String name, String area) {
        MapPoiBean bean = new MapPoiBean();
        bean.setName(name);
        bean.setPhone("13811110001");
        bean.setProvince("广东省");
        bean.setCity("广州市");
        bean.setArea(area);
        bean.setAddress("中山路1号");
        bean.setFlag("");
        bean.insert();
        return bean;
    }

    /**
     * Opens the file with jxl and returns its first sheet, so row counts come from what is on
     * disk.
     */
    private static Sheet sheet(File file) throws Exception {
        return Workbook.getWorkbook(file).getSheet(0);
    }

    @Test
    public void nothingIsWrittenWithoutBeansOrFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "t.xls");
        ExcelUtil.writeStringRows(file.getPath(), "SheetName", new String[]{"店名", "电话", "地址"});
        ExcelUtil.exportPoiBeans(new ArrayList<MapPoiBean>(), file.getPath(), RuntimeEnvironment.getApplication());
        // One row is only the header from writeStringRows, so the empty list appended nothing.
        assertEquals(1, sheet(file).getRows());
        File missing = new File(file.getParent(), "missing.xls");
        MapPoiBean unexported = bean("丙店", "海珠区");
        assertFalse(ExcelUtil.exportPoiBeans(Arrays.asList(unexported), missing.getPath(), RuntimeEnvironment.getApplication()));
        assertFalse(missing.exists());
        assertEquals("导出Excel失败", ShadowToast.getTextOfLatestToast());
        // The flag is read from a fresh query, not from the bean object, so it shows what the
        // export stored.
        assertFalse(SQLite.select().from(MapPoiBean.class).where(MapPoiBean_Table.id.eq(unexported.getId()))
                .queryList().get(0).isToExcl());
    }
}
