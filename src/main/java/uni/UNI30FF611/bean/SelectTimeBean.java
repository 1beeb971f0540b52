package uni.UNI30FF611.bean;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A time-range option: a title with start and end strings. initTime builds the fixed option list.
 */
public class SelectTimeBean {

        public String title;
        public String startTime;
        public String endTime;

        /**
         * Instance-level list that initTime appends to and never clears.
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


    /**
     * Clears the stored select_time_posion value, then returns eleven options. Each call appends
     * to the same list, so a second call on one instance returns 22 entries.
     */
    public List<SelectTimeBean> initTime(){
        SPUtils.getInstance().put("select_time_posion","");
        SelectTimeBean selectTimeBean=new SelectTimeBean();
        selectTimeBean.setTitle("全部");
        // Start times stay empty for every option. End times stay empty for all options except the
        // last.
        selectTimeBean.setStartTime("");
        selectTimeBean.setEndTime("");

        SelectTimeBean selectTimeBean1=new SelectTimeBean();
        selectTimeBean1.setTitle("今天");
        selectTimeBean1.setStartTime("");
        selectTimeBean1.setEndTime("");

        SelectTimeBean selectTimeBean2=new SelectTimeBean();
        selectTimeBean2.setTitle("近7天");
        selectTimeBean2.setStartTime("");
        selectTimeBean2.setEndTime("");

        SelectTimeBean selectTimeBean9=new SelectTimeBean();
        selectTimeBean9.setTitle("近30天");
        selectTimeBean9.setStartTime("");
        selectTimeBean9.setEndTime("");

        SelectTimeBean selectTimeBean3=new SelectTimeBean();
        selectTimeBean3.setTitle("近三个月");
        selectTimeBean3.setStartTime("");
        selectTimeBean3.setEndTime("");

        SelectTimeBean selectTimeBean4=new SelectTimeBean();
        selectTimeBean4.setTitle("近半年");
        selectTimeBean4.setStartTime("");
        selectTimeBean4.setEndTime("");

        SelectTimeBean selectTimeBean5=new SelectTimeBean();
        selectTimeBean5.setTitle("近一年");
        selectTimeBean5.setStartTime("");
        selectTimeBean5.setEndTime("");
        SelectTimeBean selectTimeBean6=new SelectTimeBean();
        selectTimeBean6.setTitle("近两年");
        selectTimeBean6.setStartTime("");
        selectTimeBean6.setEndTime("");

        SelectTimeBean selectTimeBean7=new SelectTimeBean();
        selectTimeBean7.setTitle("近三年");
        selectTimeBean7.setStartTime("");
        selectTimeBean7.setEndTime("");

        SelectTimeBean selectTimeBean8=new SelectTimeBean();
        selectTimeBean8.setTitle("近五年");
        selectTimeBean8.setStartTime("");
        selectTimeBean8.setEndTime("");

        SelectTimeBean selectTimeBean10=new SelectTimeBean();
        selectTimeBean10.setTitle("自定义");
        selectTimeBean10.setStartTime("");
        // The last option alone has a non-empty end time, the literal text endTime.
        selectTimeBean10.setEndTime("endTime");

        // Position comes from the order of adding, not the variable suffix. selectTimeBean9 goes
        // in fourth, after selectTimeBean2, and selectTimeBean10 goes last.
        selectTimeBeanList.add(selectTimeBean);
        selectTimeBeanList.add(selectTimeBean1);
        selectTimeBeanList.add(selectTimeBean2);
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



}
