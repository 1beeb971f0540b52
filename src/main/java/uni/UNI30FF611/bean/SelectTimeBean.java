/*
 * Builds the preset date ranges for a time filter as a list of SelectTimeBean. Each entry has a
 * title and start and end strings. initTime resets one stored preference, reads the clock once,
 * and then fills the instance's own list in a fixed order. daysAgo turns a day count into a
 * yyyy-MM-dd date.
 */
package uni.UNI30FF611.bean;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import uni.UNI30FF611.utils.StringUtils;

public class SelectTimeBean {

        public String title;
        public String startTime;
        public String endTime;

        /**
         * initTime appends to this field and returns the field itself. A new instance therefore
         * yields exactly eleven entries, while repeated calls on one instance keep adding to the
         * same list.
         */
        List<SelectTimeBean> selectTimeBeanList=new ArrayList<>();

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public List<SelectTimeBean> initTime(){
        // Each time the presets are built, the value under select_time_posion in SPUtils' default
        // store is overwritten with an empty string.
        SPUtils.getInstance().put("select_time_posion","");
        // The clock is read once, so every preset ends on the same today and counts back from the
        // same instant.
        long now = System.currentTimeMillis();
        String today = daysAgo(now, 0);
        SelectTimeBean selectTimeBean=new SelectTimeBean();
        selectTimeBean.setTitle("全部");
        // 全部 and 自定义 start empty. Each preset runs from its number of days back to today, in
        // the yyyy-MM-dd form that 自定义 sends.
        selectTimeBean.setStartTime("");
        selectTimeBean.setEndTime("");

        SelectTimeBean selectTimeBean1=new SelectTimeBean();
        selectTimeBean1.setTitle("今天");
        selectTimeBean1.setStartTime(today);
        selectTimeBean1.setEndTime(today);

        SelectTimeBean selectTimeBean2=new SelectTimeBean();
        selectTimeBean2.setTitle("近7天");
        // For 近7天 the start lies 7 × 86,400,000 = 604,800,000 ms before now, formatted as a date.
        selectTimeBean2.setStartTime(daysAgo(now, 7));
        selectTimeBean2.setEndTime(today);

        SelectTimeBean selectTimeBean9=new SelectTimeBean();
        selectTimeBean9.setTitle("近30天");
        selectTimeBean9.setStartTime(daysAgo(now, 30));
        selectTimeBean9.setEndTime(today);

        SelectTimeBean selectTimeBean3=new SelectTimeBean();
        selectTimeBean3.setTitle("近三个月");
        // 近三个月 and 近半年 are fixed spans of 90 and 180 days, not calendar months. Likewise 近一年 is
        // 365 days and 近五年 is 1825 days.
        selectTimeBean3.setStartTime(daysAgo(now, 90));
        selectTimeBean3.setEndTime(today);

        SelectTimeBean selectTimeBean4=new SelectTimeBean();
        selectTimeBean4.setTitle("近半年");
        selectTimeBean4.setStartTime(daysAgo(now, 180));
        selectTimeBean4.setEndTime(today);

        SelectTimeBean selectTimeBean5=new SelectTimeBean();
        selectTimeBean5.setTitle("近一年");
        selectTimeBean5.setStartTime(daysAgo(now, 365));
        selectTimeBean5.setEndTime(today);
        SelectTimeBean selectTimeBean6=new SelectTimeBean();
        selectTimeBean6.setTitle("近两年");
        selectTimeBean6.setStartTime(daysAgo(now, 730));
        selectTimeBean6.setEndTime(today);

        SelectTimeBean selectTimeBean7=new SelectTimeBean();
        selectTimeBean7.setTitle("近三年");
        selectTimeBean7.setStartTime(daysAgo(now, 1095));
        selectTimeBean7.setEndTime(today);

        SelectTimeBean selectTimeBean8=new SelectTimeBean();
        selectTimeBean8.setTitle("近五年");
        selectTimeBean8.setStartTime(daysAgo(now, 1825));
        selectTimeBean8.setEndTime(today);

        SelectTimeBean selectTimeBean10=new SelectTimeBean();
        selectTimeBean10.setTitle("自定义");
        selectTimeBean10.setStartTime("");
        // 自定义's end is the literal text endTime; its dates come from the picker.
        selectTimeBean10.setEndTime("endTime");

        selectTimeBeanList.add(selectTimeBean);
        selectTimeBeanList.add(selectTimeBean1);
        selectTimeBeanList.add(selectTimeBean2);
        // 近30天 is built as selectTimeBean9 but is added fourth, after 近7天. The order of these add
        // calls, not the variable names, sets the list order.
        selectTimeBeanList.add(selectTimeBean9);
        selectTimeBeanList.add(selectTimeBean3);
        selectTimeBeanList.add(selectTimeBean4);
        selectTimeBeanList.add(selectTimeBean5);
        selectTimeBeanList.add(selectTimeBean6);
        selectTimeBeanList.add(selectTimeBean7);
        selectTimeBeanList.add(selectTimeBean8);
        selectTimeBeanList.add(selectTimeBean10);
        return selectTimeBeanList;
    }

    /** The day that lies the given number of days before now, as yyyy-MM-dd. */
    private static String daysAgo(long now, int days) {
        // The 24L forces long arithmetic. Thirty days is 2,592,000,000 ms, which is already past
        // int's 2,147,483,647, and 1825 days is 157,680,000,000 ms.
        return StringUtils.getDateToString(now - days * 24L * 3600 * 1000, "yyyy-MM-dd");
    }



}
