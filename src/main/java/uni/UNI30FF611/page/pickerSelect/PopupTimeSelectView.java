/*
 * Shows a dimmed dropdown below a given view, with a three-column grid of time-range items and two
 * date fields, then reports the confirmed range to BiddingListFragment.onTimeResult. Every
 * listener reads and writes the shared fields: select_type and select_position mark the chosen
 * item, CLICKABLE gates the date fields, and startTime, endTime, time_picker_start and
 * time_picker_end hold the range strings. A date-only picker built in initTimePicker writes into
 * the start or end field depending on TYPE_START_TIME. The confirm button persists the chosen
 * position and range in SPUtils, and the next showWindow call reads them back to restore the
 * selection. A posted TimeMessageEvent closes the popup.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.SelectTimeBean;
import uni.UNI30FF611.page.homepage.BiddingListFragment;
import uni.UNI30FF611.utils.StringUtils;

public class PopupTimeSelectView {
    /**
     * Public and replaced by a new PopupWindow on each showWindow call; the EventBus handler
     * dismisses whichever one was created last.
     */
    public PopupWindow mPopupWindow;

    /**
     * Holds the title of the chosen item; the code branches on "自定义", on "全部" and on any other
     * title.
     */
    String select_type = "";
    /**
     * Set when a date field is tapped; the picker callback reads it later to decide which field
     * receives the picked date.
     */
    boolean TYPE_START_TIME = true;
    /**
     * While false, taps on both date fields are ignored.
     */
    boolean CLICKABLE = false;
    /**
     * Kept as a string because it is stored under "select_time_posion" and parsed back with
     * Integer.parseInt on the next show.
     */
    String select_position = "0";//选择类型
    /**
     * Decides whether the dismiss listener reports 0 or 1 to popIsShow.
     */
    boolean is_quanbu = true;//点击了 不限时间按钮
    TextView tv_start_time, tv_end_time;
    /**
     * Range strings sent for preset items and written by toSaveTiem after every confirm that
     * reaches the end of the handler.
     */
    String endTime = "", startTime = "";

    public void showWindow(Context context, List<SelectTimeBean> list, LinearLayout mView) {

        // EventBus rejects registering the same subscriber twice, so this check lets showWindow
        // run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.popup_time_select, null);
        // Must run before the date-field listeners can fire, since they call pvTime.show.
        initTimePicker(context); //初始化时间选择器
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(view);

        // The height set below replaces the earlier MATCH_PARENT. For example, a visible-frame
        // bottom of 2200 px and an anchor bottom of 400 px give a 1800 px popup that fills the
        // space under the anchor.
        Rect outRect2 = new Rect();
        mView.getWindowVisibleDisplayFrame(outRect2);
        Rect outRect1 = new Rect();
        mView.getGlobalVisibleRect(outRect1);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //PopupWindow高度为可见区域底部到mView底部的距离
        mPopupWindow.setHeight(outRect2.bottom - outRect1.bottom);
        ColorDrawable dw = new ColorDrawable(0x9a0d0d0d);
        mPopupWindow.setBackgroundDrawable(dw); //背景颜色
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        //以下拉方式显示popupwindow
        BiddingListFragment.onBackEvent.getMsg(true);
        if (mPopupWindow != null){
            // Set before showAsDropDown, so this value replaces the false set above and lets the
            // back key reach the popup.
            mPopupWindow.setFocusable(true); //监听返回事件
        }
        if (! mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(mView);
        }

        // Runs on every way of closing: outside tap, cancel, confirm and the TimeMessageEvent
        // handler.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i("dismiss", ">>>dismiss>>");
                BiddingListFragment.onBackEvent.getMsg(false);
                if (is_quanbu) {//是全部
                    BiddingListFragment.popIsShow.getMsg("3", 0);
                } else {
                    BiddingListFragment.popIsShow.getMsg("3", 1);
                }
            }
        });

        // A tap on the surrounding area closes the popup without saving anything.
        view.findViewById(R.id.popup_out_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
        SelectTimeAdapter selectTimeAdapter = new SelectTimeAdapter(context, list);
        RecyclerView recyclerView = view.findViewById(R.id.qmui_dialog_content_id);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(selectTimeAdapter);

        // A click on 自定义 enables the date fields and any other item disables them; a restored
        // 自定义 selection enables them too. A preset takes its start and end from the item.
        selectTimeAdapter.setMyItemClickListener(new SelectTimeAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(SelectTimeBean data, int yourPosition) {
                selectTimeAdapter.setSelectPosition(yourPosition);
                selectTimeAdapter.notifyDataSetChanged();
                // Only stored to SPUtils when the user confirms, so it is lost if the popup is
                // closed another way.
                select_position = yourPosition + "";
                CLICKABLE = data.getTitle().equals("自定义");
                select_type = data.getTitle();
                startTime = data.getStartTime();
                endTime = data.getEndTime();

            }
        });

        tv_start_time = view.findViewById(R.id.tv_start_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);

        // Restores the last confirmed item. The stored value must parse as an index within list,
        // or parseInt or list.get throws.
        if (! StringUtils.isEmpty(SPUtils.getInstance().getString("select_time_posion"))) {
            select_type = list.get(Integer.parseInt(SPUtils.getInstance().getString("select_time_posion"))).getTitle();
            select_position = SPUtils.getInstance().getString("select_time_posion");
            if (select_type.equals("自定义")){
                is_quanbu = false;
                // Reads the picker strings that onTimeSelect saves after every pick, so these may
                // be picks that were never confirmed.
                time_picker_start = SPUtils.getInstance().getString("time_select_start_picker");
                time_picker_end =  SPUtils.getInstance().getString("time_select_end_picker");
                tv_start_time.setText(time_picker_start);
                tv_end_time.setText(time_picker_end);
                CLICKABLE = true;
                endTime = "";
                startTime = "";
            }  else  if (select_type.equals("全部")) {
                is_quanbu = true;
                time_picker_start  = "";
                time_picker_end = "";
                tv_start_time.setText("不限时间");
                tv_end_time.setText("不限时间");
                CLICKABLE = false;
                endTime = "";
                startTime = "";
            } else{

                is_quanbu = false;
                time_picker_start = ""; //置空
                time_picker_end = "";
                CLICKABLE = false;
                startTime =   SPUtils.getInstance().getString("time_select_start");
                endTime = SPUtils.getInstance().getString("time_select_end");
                tv_start_time.setText(startTime);
                tv_end_time.setText(endTime);
            }

            // Highlights the restored item in the grid, in the same way as a click.
            selectTimeAdapter.setSelectPosition(Integer.parseInt(SPUtils.getInstance().getString("select_time_posion")));
            selectTimeAdapter.notifyDataSetChanged();
        }

        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CLICKABLE) {
                    // TYPE_START_TIME is read only in the picker callback, which runs after the
                    // user picks a date, so setting it after show is enough.
                    pvTime.show(tv_start_time);
                    TYPE_START_TIME = true;
                }

            }
        });

        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CLICKABLE) {
                    pvTime.show(tv_end_time);
                    TYPE_START_TIME = false;
                }

            }
        });

        TextView yes = view.findViewById(R.id.popup_select_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only runs for 自定义 once both dates were picked in this session; otherwise the
                // stored strings are used as they are. The same day for both is a one-day range.
                // A start after the end counts as reversed: the values are swapped into the
                // strings, a toast is shown, and the method returns without dismissing or saving.
                if (select_type.equals("自定义") && startDate != null && endData != null) {
                    if (!startDate.after(endData)) {
                        time_picker_start = startTime = getTime(startDate);
                        time_picker_end = endTime = getTime(endData);

                    } else {
                        time_picker_start = startTime = getTime(endData);
                        time_picker_end = endTime = getTime(startDate);
                        ToastUtils.showShort("您的开始时间大于结束时间");
                        return;
                    }
                }

                // If either picker string is empty, a toast is shown and the popup stays open. The
                // saves below still run in every branch; only the reversed-range return above
                // skips them.
                if (select_type.equals("自定义")) {
                    is_quanbu = false;
                    if (time_picker_start.equals("")||time_picker_end.equals("")){
                        ToastUtils.showShort("请您选择开始和结束时间");
                    }else{
                        mPopupWindow.dismiss();
                        BiddingListFragment.onTimeResult.getMsg(time_picker_start, time_picker_end, true);
                    }
                } else if (select_type.equals("全部")) {
                    // Empty strings for the whole range tell the fragment that no time limit
                    // applies.
                    BiddingListFragment.onTimeResult.getMsg("","", true);
                    is_quanbu = true;
                    mPopupWindow.dismiss();
                } else {
                    is_quanbu = false;
                    mPopupWindow.dismiss();
                    BiddingListFragment.onTimeResult.getMsg(startTime, endTime, true);
                }
                // The stored index is read back at the top of the next showWindow call.
                SPUtils.getInstance().put("select_time_posion", select_position);// 存储本地
                // The saved strings are read back only when a preset other than 自定义 or 全部 is
                // restored.
                toSaveTiem(startTime,endTime);

            }
        });

        View no_tv = view.findViewById(R.id.popup_select_no);
        no_tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // The static field receives a listener whose getMsg does nothing, so it is non-null once
        // any popup has been shown.
        onDissEventLis = new OnDissEventLis() {
            @Override
            public void getMsg() {
            }
        };



    }

    /**
     * Static, so it is shared by all instances, and each showWindow call replaces it.
     */
    public static OnDissEventLis onDissEventLis;

    public interface OnDissEventLis {
        void getMsg();
    }

    /**
     * Runs on the main thread for any posted TimeMessageEvent, and does nothing until a popup has
     * been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TimeMessageEvent event) {
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
        }

    }

    /**
     * Writes the keys that the preset restore branch in showWindow reads.
     */
    private void toSaveTiem( String start,String end){
        SPUtils.getInstance().put("time_select_start",start);
        SPUtils.getInstance().put("time_select_end",end);
    }


    ///////////////时间选择器\\\\\\\\\\\\\
    private TimePickerView pvTime;
    /**
     * These stay null until a date is picked. Because they are fields, they keep their values
     * across showWindow calls on the same instance.
     */
    Date startDate = null;
    Date endData = null;
    private String time_picker_start = "";//选择时间开始
    private String time_picker_end = "";//选择时间 结束

    /**
     * Builds a year-month-day wheel picker in dialog mode and pins its dialog to the bottom of the
     * screen.
     */
    private void initTimePicker(Context context) {

        //时间选择器初始化
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                if (TYPE_START_TIME) {
                    tv_start_time.setText(getTime(date));
                    startTime = getTime(date);
                    time_picker_start =getTime(date);
                    startDate = date;
                } else {
                    tv_end_time.setText(getTime(date));
                    endTime = getTime(date);
                    time_picker_end = getTime(date);
                    endData = date;
                }

                // Both strings are saved after every pick, before any confirm, so the one not just
                // picked is rewritten with its current value.
                SPUtils.getInstance().put("time_select_start_picker",time_picker_start);
                SPUtils.getInstance().put("time_select_end_picker",time_picker_end);

            }
        })

                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })

                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();


        // In dialog mode the picker has a Dialog. Its container is stretched to full width at the
        // bottom, and the window gets a slide animation and a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }


    /**
     * Uses a new formatter on each call. It gives a four-digit year and a two-digit month and day
     * separated by dashes, with no time part.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


}
