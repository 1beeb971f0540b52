/*
 * Shows a full-width popup under an anchor layout where the user picks "全部" or any mix of the
 * other four types in a three-column grid, and reports the choice to BiddingListFragment through
 * its static callbacks. The selection is held in three places kept in step: the ItemProperty
 * select flags, typeList of titles, and select_new_positionList of grid positions as strings,
 * where "0" means "全部". showWindow builds the popup and restores the last confirmed positions from
 * SPUtils. OnItemClick updates all three on each tap, and the confirm button writes them back to
 * SPUtils and ListDataSave before dismissing.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNI30FF611.R;
import uni.UNI30FF611.page.homepage.BiddingListFragment;

public class PopupTypeSelectView implements SelectPopupTypeSelectAdapter.OnRecyclerViewItemClick {
    Context context;
    public PopupWindow mPopupWindow;
    private SelectPopupTypeSelectAdapter selectPopupTypeSelectAdapter;
    private List<ItemProperty> itemProperties_ = new ArrayList<>();
    ListDataSave dataSave;

    private Gson gson;

    /**
     * Titles of the chosen types in tap order; recreated on each showWindow and refilled from the
     * stored positions.
     */
    private List<String> typeList;
    private String select_type = "";
    /**
     * True while position 0 ("全部") is the chosen state; set in OnItemClick and read by the confirm
     * button to pick its branch.
     */
    private boolean click_quanbu;
    /**
     * Chosen grid positions as strings, e.g. ["2", "4"]; its toString() form is what gets stored
     * under "select_new_positionList" and parsed back later.
     */
    private List<String> select_new_positionList = new ArrayList<>();
    private List<String> select_old_positionList = new ArrayList<>();

    List<ItemProperty> itemPropertyList1 = new ArrayList<>();
    /**
     * Static hook, reassigned on each showWindow, so other code can close the most recently shown
     * popup.
     */
    public static OnDissEventLis onDissEventLis;

    public interface OnDissEventLis{
        void getMsg();
    }

    /**
     * Precondition: when no positions are stored, itemPropertyList1 must hold at least five items,
     * because the fallback branch sets the flags at indexes 0 to 4.
     */
    public void showWindow(Context context, List<ItemProperty> itemPropertyList1, LinearLayout mPopLayoutView) {
        View mPopView = LayoutInflater.from(context).inflate(R.layout.popup_type_select, null);
        this.context = context;
        this.itemPropertyList1 = itemPropertyList1;
        typeList = new ArrayList<>();
        // EventBus throws if the same subscriber registers twice, so repeated showWindow calls on
        // one instance check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Emptied before it is refilled from the stored string below, so positions from an earlier
        // showing are not added twice.
        select_new_positionList.clear();
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mPopView);
        Rect frame = new Rect();
        // 获取窗口可见区域
        mPopLayoutView.getWindowVisibleDisplayFrame(frame);
        Rect outRect = new Rect();
        // 获取控件在屏幕上的可见区域
        mPopLayoutView.getGlobalVisibleRect(outRect);
        // 设置窗口宽和高
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height runs from the anchor's bottom edge to the bottom of the visible window frame;
        // e.g. frame.bottom 2000 and outRect.bottom 500 give a 1500-pixel popup.
        mPopupWindow.setHeight(frame.bottom - outRect.bottom);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x9A0D0D0D));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setFocusable(true);

        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(mPopLayoutView);
        }
        // Tells the fragment a popup is open; the dismiss listener sends false.
        BiddingListFragment.onBackEvent.getMsg(true);

        mPopView.findViewById(R.id.popup_out_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // Runs on every dismissal (outside tap, cancel, confirm, TypeMessageEvent or
        // onDissEventLis). It sets the fragment's popIsShow state from the first stored position:
        // "0" or nothing stored gives 0, anything else gives 1.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i("dismiss", ">>>dismiss>>");
                BiddingListFragment.onBackEvent.getMsg(false);
                if (!SPUtils.getInstance().getString("select_new_positionList").equals("")) {
                    String Str = SPUtils.getInstance().getString("select_new_positionList").trim();//去掉两边的空格
                    // Trace: "[2, 4]" becomes "2, 4", splits into "2" and " 4", and the first
                    // trimmed token "2" is not "0", so 1 is reported. A stored "[]" leaves one
                    // empty token, which also reports 1.
                    Str = Str.substring(1, Str.length() - 1).trim();//去掉中括号，并且去掉括号里面的空格
                    System.out.println(Str);
                    String[] levelIdList = Str.split(",");//含有0到4的数组，分别代表相应的类型选择
                    String levelID = levelIdList[0].trim();
                    if (levelID.equals("0")) {
                        BiddingListFragment.popIsShow.getMsg("2", 0);
                    } else {
                        BiddingListFragment.popIsShow.getMsg("2", 1);
                    }

                } else {
                    BiddingListFragment.popIsShow.getMsg("2", 0);
                }
            }
        });

        gson = new Gson();
        RecyclerView recyclerviw = mPopView.findViewById(R.id.qmui_dialog_content_id);
        selectPopupTypeSelectAdapter = new SelectPopupTypeSelectAdapter(context);
        selectPopupTypeSelectAdapter.setOnRecyclerViewItemClick(this);
        recyclerviw.setAdapter(selectPopupTypeSelectAdapter);

        // Flags saved by the confirm button under "itemProperties_" are used over the passed list
        // when present and non-empty, so the grid reopens with the last confirmed highlights.
        dataSave = new ListDataSave(context, "brainbg");
        List<ItemProperty> dataList = dataSave.getDataList("itemProperties_");
        if (dataList != null) {
            if (dataList.size() > 0) {
                selectPopupTypeSelectAdapter.notifyList(dataList);
            } else {
                selectPopupTypeSelectAdapter.notifyList(itemPropertyList1);
            }
        } else {
            selectPopupTypeSelectAdapter.notifyList(itemPropertyList1);
        }

        //默认可编辑是开启的，如果使用关闭编辑，则设置setEditMode方法为false即可
        selectPopupTypeSelectAdapter.setEditMode(true);
        //网格布局
        recyclerviw.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));//三个一行的

        mPopView.findViewById(R.id.popup_select_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // select_type comes from SPUtils, where OnItemClick writes it on every tap.
                if (!SPUtils.getInstance().getString("select_type").equals("")) {
                    select_type = (SPUtils.getInstance().getString("select_type"));
                }
                // Stores the title list in List.toString() form, e.g. "[招标公告, 变更]".
                SPUtils.getInstance().put("pop_type_select", typeList.toString().trim());
                String typeStr = "";
                if (typeList.size() > 0) {
                    List<String> typeList1 = new LinkedList<>(new TreeSet<>(typeList));//去重
                    System.out.println("去重后的集合：" + typeList1);
                    String[] stringArray = new String[typeList1.size()];
                    String[] typeList1Array = typeList.toArray(stringArray);
                    // typeStr joins typeList in tap order, e.g. 中标公告 then 预告 gives "中标公告,预告"; it
                    // stays "" when typeList is empty.
                    typeStr = joinWithComma(typeList1Array);
                }

                SPUtils.getInstance().put("select_type", select_type);
                // Written before dismiss() because the dismiss listener reads this key straight
                // away to choose its popIsShow value.
                SPUtils.getInstance().put("select_new_positionList", select_new_positionList.toString().trim());
                mPopupWindow.dismiss();
                select_old_positionList.clear();
                // The confirmed positions become the old list only after the new one is stored.
                select_old_positionList.addAll(select_new_positionList);
                SPUtils.getInstance().put("select_old_positionList", select_old_positionList.toString().trim());
                // Saves the flags from the list passed to the last tap, so the next showWindow can
                // restore them.
                dataSave.setDataList("itemProperties_", itemProperties_);
                // While "全部" is chosen (tapped, or left when the last type was deselected),
                // confirming clears the stored selection and reports an empty type. This branch
                // reports after the dismiss listener, so it decides the final popIsShow state.
                if (click_quanbu) {
                    typeList.clear();
                    SPUtils.getInstance().put("pop_type_select", "");
                    SPUtils.getInstance().put("select_type", "");
                    SPUtils.getInstance().put("select_new_positionList", "");
                    BiddingListFragment.onTypeResult.getMsg("", true);
                    BiddingListFragment.popIsShow.getMsg("2", 0);
                } else {
                    BiddingListFragment.onTypeResult.getMsg(typeStr, true);
                    BiddingListFragment.popIsShow.getMsg("2", 1);
                }
            }
        });

        // Cancel only dismisses. Taps have already written select_type to SPUtils and changed
        // flags on the ItemProperty objects, but the stored positions and saved flags are left as
        // they were.
        mPopView.findViewById(R.id.popup_select_no).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // Restores both lists from the last confirmed positions, mapping each id 0 to 4 to its
        // fixed title; e.g. "[1, 3]" adds "1" and "3" and the titles 招标公告 and 变更.
        if (!SPUtils.getInstance().getString("select_new_positionList").equals("")) {
            String Str = SPUtils.getInstance().getString("select_new_positionList").trim();//去掉两边的空格
            Str = Str.substring(1, Str.length() - 1).trim();//去掉中括号，并且去掉括号里面的空格
            System.out.println(Str);
            String[] levelIdList = Str.split(",");//含有0到4的数组，分别代表相应的类型选择
            for (int k = 0; k < levelIdList.length; k++) {
                String levelID = levelIdList[k].trim();
                select_new_positionList.add(levelID.trim());
                if (levelID.equals("1")) {
                    typeList.add("招标公告");
                }
                if (levelID.equals("2")) {
                    typeList.add("中标公告");
                }
                if (levelID.equals("3")) {
                    typeList.add("变更");
                }
                if (levelID.equals("4")) {
                    typeList.add("预告");
                }
                if (levelID.equals("0")) {
                    typeList.add("全部");
                }
            }
        } else {
            // With nothing stored, "全部" is the default: item 0 is highlighted and the other four
            // are cleared.
            typeList.add("全部");
            itemPropertyList1.get(0).setSelect(true);
            itemPropertyList1.get(1).setSelect(false);
            itemPropertyList1.get(2).setSelect(false);
            itemPropertyList1.get(3).setSelect(false);
            itemPropertyList1.get(4).setSelect(false);
            stringList.clear();
            selectPopupTypeSelectAdapter.setSelectPosition(0, false);
            selectPopupTypeSelectAdapter.notifyDataSetChanged();
        }

        // Replaced on each call, so it closes the popup from the latest showWindow.
        onDissEventLis = new OnDissEventLis() {
            @Override
            public void getMsg() {
                if(mPopupWindow!=null)
                mPopupWindow.dismiss();
            }
        };
    }

    /**
     * Any posted TypeMessageEvent closes the popup; it is delivered on the main thread, where
     * popup calls must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TypeMessageEvent event) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Wipes the whole "brainbg" SharedPreferences file, the same name given to ListDataSave;
     * commit() writes synchronously. context is set here, because the only registration happens in
     * showWindow after context is assigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onMoonEvent(ClearTypeMessageEvent event){
        SharedPreferences preferences = context.getSharedPreferences("brainbg",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    List<String> stringList = new ArrayList<>();

    @Override
    public void OnItemClick(int position, List<ItemProperty> itemProperties) {
        if (position == 0) {
            itemProperties.get(0).setSelect(true);
            itemProperties.get(1).setSelect(false);
            itemProperties.get(2).setSelect(false);
            itemProperties.get(3).setSelect(false);
            itemProperties.get(4).setSelect(false);
            typeList.clear();
            typeList.add("全部");
            click_quanbu = true;
            select_new_positionList.clear();
            select_new_positionList.add("0");
            stringList.clear();
        } else {
            click_quanbu = false;
            typeList.remove("全部");
            itemProperties.get(0).setSelect(false);
            select_new_positionList.remove("0");
            if (itemProperties.get(position).isSelect()) {
                itemProperties.get(position).setSelect(false);
                typeList.remove(itemProperties.get(position).getTitle());
                // position + "" makes this remove(Object), so it removes the string and not the
                // element at that index.
                select_new_positionList.remove(position + "");
                // Reads indexes 1 to 4, so the list must hold at least five items.
                if (itemProperties.get(1).isSelect() == false && itemProperties.get(2).isSelect() == false && itemProperties.get(3).isSelect() == false && itemProperties.get(4).isSelect() == false) {
                    itemProperties.get(0).setSelect(true);
                    typeList.clear();
                    typeList.add("全部");
                    click_quanbu = true;
                    select_new_positionList.add("0");
                }
            } else {
                typeList.add(itemProperties.get(position).getTitle());
                itemProperties.get(position).setSelect(true);
                select_new_positionList.add(position + "");
            }
            selectPopupTypeSelectAdapter.setSelectPosition(position, false);
        }
        selectPopupTypeSelectAdapter.notifyDataSetChanged();
        String[] stringArray = new String[typeList.size()];
        String[] typeList1Array = typeList.toArray(stringArray);
        // e.g. ["招标公告", "预告"] gives "招标公告,预告".
        select_type = joinWithComma(typeList1Array);
        SPUtils.getInstance().put("select_type", select_type);
        // Sent with false on each tap; the confirm button sends the same callback with true.
        BiddingListFragment.onTypeResult.getMsg(select_type, false);
        // Keeps the adapter's list so the confirm button can save its flags.
        itemProperties_ = itemProperties;
    }

    /**
     * Joins with "," and no spaces: {"a", "b", "c"} gives "a,b,c", and an empty array gives "".
     */
    public String joinWithComma(String[] stringArray) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < stringArray.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(stringArray[i]);
        }
        return sb.toString();
    }
}
