/*
 * Shows a popup below an anchor bar with three linked lists (regions, the selected region's
 * provinces and the selected province's cities) and reports the chosen names to
 * BiddingListFragment through its static callbacks. showWindow must be called first. It registers
 * on EventBus, sizes and shows the window and calls initView, which binds the lists and installs
 * the static OnLeft/OnMiddle/OnRightAdapterResult hooks. It then builds the adapters from
 * positions saved in SPUtils. The hooks and row clicks change the select flags on the shared
 * regionDTOS tree and store positions and the joined city string in SPUtils. The confirm button
 * sends the comma-joined province or city names, and every dismissal tells the fragment whether a
 * city string was chosen.
 */
package uni.UNI30FF611.page.pickerSelect;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.UNI30FF611.R;
import uni.UNI30FF611.page.homepage.BiddingListFragment;

public class PopupRegionView {

    /**
     * Closes the popup on the main thread when a RegionMessageEvent is posted. It only receives
     * events after showWindow has registered this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(RegionMessageEvent msgEvent) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Stays null until showWindow runs, and each showWindow call replaces it with a new window.
     * Every listener that closes the popup goes through this field.
     */
    public PopupWindow mPopupWindow = null;
    /**
     * Assigned in showWindow after the clear-button listener is set up; that listener runs only on
     * a click, when this field is already set.
     */
    private RegionLeftAdapter region_left_adapter;
    private List<String> singleLevelList_selected = new ArrayList<>();
    /**
     * Created in showWindow and used only by the confirm button to persist regionDTOS_ and
     * cityDTOList_.
     */
    ListDataSave dataSave;

    public interface OnLeftAdapterResult {
        void getMsg(int region_positon);
    }

    /**
     * The boolean is passed on as the third CityRightAdapter argument when the city column is
     * rebuilt.
     */
    public interface OnMiddleAdapterResult {
        void getMsg(int province_positon_not_img, boolean isSelect);
    }

    public interface OnRightAdapterResult {
        void getMsg(int city_position);
    }

    public interface OnDissEventLis {
        void getMsg();
    }

    /**
     * These are static, so each showWindow/initView call overwrites them and only the most recent
     * popup instance receives the calls.
     */
    public static OnDissEventLis onDissEventLis;

    public static OnLeftAdapterResult onLeftAdapterResult;
    public static OnMiddleAdapterResult onMiddleAdapterResult;
    public static OnRightAdapterResult onRightAdapterResult;

    /**
     * Expects regionDTOS to hold at least one region whose first province exists, and any
     * positions saved in SPUtils to be valid indices into it. Otherwise the get calls below throw.
     */
    public void showWindow(Context mContext, List<AllRegionBean.RegionDTO> regionDTOS, LinearLayout mLinearLayout) {
        // greenrobot EventBus throws if the same subscriber registers twice, so repeated
        // showWindow calls on one instance need this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_region_select, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Both sizes start as MATCH_PARENT, and the height is replaced below once the anchor's
        // position is known.
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(view);
        // Height is the bottom of the window's visible frame minus the anchor's bottom on screen,
        // so the popup fills the space under the anchor. For example, a frame bottom of 2200 and
        // an anchor bottom of 400 give a height of 1800.
        Rect rect = new Rect();
        mLinearLayout.getWindowVisibleDisplayFrame(rect);//获取View可见区域的bottom
        //第二步：获取底部按钮栏的位置
        Rect rect2 = new Rect();
        mLinearLayout.getGlobalVisibleRect(rect2);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //第三步：计算出弹窗的高度
        mPopupWindow.setHeight(rect.bottom - rect2.bottom);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x9A0D0D0D));
        mPopupWindow.setOutsideTouchable(false);

        if (mPopupWindow != null) {
            mPopupWindow.setFocusable(true);
        }
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(mLinearLayout);
        }
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Tells the fragment that the popup is open. onDismiss sends false, so the two calls
        // always pair up around one showing.
        BiddingListFragment.onBackEvent.getMsg(true);
        // Every way of closing (outside view, confirm, event, fragment hook) ends here. is_quanbu
        // decides whether the fragment gets 0 (no city string) or 1.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i("dismiss", ">>>dismiss>>");
                BiddingListFragment.onBackEvent.getMsg(false);
                if (is_quanbu) {
                    BiddingListFragment.popIsShow.getMsg("1", 0);
                } else {
                    BiddingListFragment.popIsShow.getMsg("1", 1);
                }
            }
        });
        // The full-size outer view acts as the tap-outside area, since setOutsideTouchable(false)
        // leaves that to this listener.
        view.findViewById(R.id.popup_out_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Clear button: drops the select flags on every region, province and city, and empties
        // both stored strings. Both columns go back to the first region and its first province,
        // and the first region is stored, so regionDTOS needs at least one region with one
        // province. The fragment receives an empty city string with false.
        view.findViewById(R.id.popup_select_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_quanbu = true;
                for (int i = 0; i < regionDTOS.size(); i++) {
                    for (int j = 0; j < regionDTOS.get(i).getChild().size(); j++) {
                        for (int k = 0; k < regionDTOS.get(i).getChild().get(j).getChild().size(); k++) {
                            regionDTOS.get(i).getChild().get(j).getChild().get(k).setSelect(false);
                        }
                        regionDTOS.get(i).getChild().get(j).setSelect(false);
                    }
                    regionDTOS.get(i).setSelect(false);
                }
                SPUtils.getInstance().put("pop_region_select", "");
                SPUtils.getInstance().put("select_city", "");
                SPUtils.getInstance().put(CommonData.SELECT_REGION_POSION, 0);
                stringList.clear();
                select_city = "";
                region_left_adapter.setSelection(0);
                region_left_adapter.notifyDataSetChanged();
                province_middle_adapter.notifyList(
                        regionDTOS.get(0).getChild()//获取省，即中排数据
                );
                province_middle_adapter.setSelection(0);
                city_right_adapter.notifyList(regionDTOS
                        .get(0).getChild().get(0).getChild()//获取市
                );
                BiddingListFragment.onCityResult.getMsg(select_city, false);
                ToastUtils.showShort("清除成功");
            }
        });
        // Must run before the adapters are attached, because it assigns the three ListView fields
        // and restores stringList from SPUtils.
        initView(mContext, view, regionDTOS);
        region_left_adapter = new RegionLeftAdapter(mContext, regionDTOS);
        region_left_listView.setAdapter(region_left_adapter);
        // SPUtils.getInt returns -1 for a missing key, so -1 here means no region was ever stored.
        if (SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION) != -1) {//如果地区选过，需要锁定地区位置
            int region_select_positon = SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION);
            region_left_adapter.setSelection(region_select_positon);
        } else {
            region_left_adapter.setSelection(0);
        }
        // PROVINCE_IMG_SELECT_POSITON is written only by the onMiddleAdapterResult hook. Both
        // branches load the stored region's provinces and differ only in which row is highlighted.
        if (SPUtils.getInstance().getInt(CommonData.PROVINCE_IMG_SELECT_POSITON) != -1) {//如果省选过，需要锁定省位置
            // A province ticked in the first region, shown before any region tap, stored no region.
            int region_select_positon = SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION, 0);
            int province_img_select_positon = SPUtils.getInstance().getInt(CommonData.PROVINCE_IMG_SELECT_POSITON);
            int province_positon_not_img = SPUtils.getInstance().getInt(CommonData.PROVINCE_POSITON_NOT_IMG);
            province_middle_adapter = new ProvinceMiddleAdapter(mContext
                    , regionDTOS.get(region_select_positon).getChild()
            );
            province_middle_adapter.setSelection(province_img_select_positon);
        } else {
            province_middle_adapter = new ProvinceMiddleAdapter(mContext
                    , regionDTOS.get(SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION, 0)).getChild()
            );
            province_middle_adapter.setSelection(0);
        }
        province_middle_listview.setAdapter(province_middle_adapter);
        // Re-read with the -1 default. Only when both a region and a province index are stored is
        // that province's city list shown (flag false). Otherwise the first region's first
        // province is shown (flag true).
        int region_select_positon = SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION);
        int province_img_select_positon = SPUtils.getInstance().getInt(CommonData.PROVINCE_IMG_SELECT_POSITON);
        int province_positon_not_img = SPUtils.getInstance().getInt(CommonData.PROVINCE_POSITON_NOT_IMG);
        if (region_select_positon != -1 && province_positon_not_img != -1) {
            city_right_adapter = new CityRightAdapter(mContext,
                    regionDTOS.get(region_select_positon).getChild()
                            .get(province_positon_not_img)
                            .getChild(), false);
        } else {
            city_right_adapter = new CityRightAdapter(mContext,
                    regionDTOS.get(0).getChild().get(0).getChild(), true);
        }
        dataSave = new ListDataSave(mContext, "PopupRegionView_new");
        city_right_listview.setAdapter(city_right_adapter);

        province_middle_adapter.notifyDataSetChanged();
        region_left_adapter.notifyDataSetChanged();
        TextView pop_select_yes = view.findViewById(R.id.popup_select_yes);//确定
        pop_select_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SPUtils.getString returns an empty string for a missing key. A stored city
                // string takes precedence over the in-memory field.
                if (!SPUtils.getInstance().getString("select_city").equals("")) {
                    select_city = SPUtils.getInstance().getString("select_city");
                }
                // The flag set here is read by onDismiss, which runs during the dismiss call
                // below.
                if (select_city.equals("")) {
                    is_quanbu = true;
                } else {
                    is_quanbu = false;
                }
                // A non-empty provinceList means at least one province was ticked through the
                // middle hook. In that case the name of every province flagged selected, across
                // all regions, is sent with true. Otherwise every selected city is sent.
                if (provinceList.size() > 0) {//如果选的是省
                    List<String> selectedNames = new ArrayList<>();
                    for (int i = 0; i < regionDTOS.size(); i++) {//地区
                        for (int j = 0; j < regionDTOS.get(i).getChild().size(); j++) {//省
                            if (regionDTOS.get(i).getChild().get(j).isSelect()) {
                                selectedNames.add(
                                        regionDTOS.get(i).getChild().get(j).name
                                );
                            }
                        }
                    }
                    String[] selectedArray = selectedNames.toArray(new String[selectedNames.size()]);
                    // For example, selected provinces P1 and P2 produce "P1,P2"; no selected
                    // province produces an empty string.
                    select_province = joinWithComma(selectedArray);
                    BiddingListFragment.onCityResult.getMsg(select_province, true);
                } else {
                    List<String> selectedNames = new ArrayList<>();
                    for (int i = 0; i < regionDTOS.size(); i++) {//地区
                        for (int j = 0; j < regionDTOS.get(i).getChild().size(); j++) {//省
                            for (int k = 0; k < regionDTOS.get(i).getChild().get(j).getChild().size(); k++) {//市
                                if (regionDTOS.get(i).getChild().get(j).getChild().get(k).isSelect) {
                                    selectedNames.add(
                                            regionDTOS.get(i).getChild().get(j).getChild().get(k).name
                                    );
                                }
                            }
                        }
                    }
                    String[] selectedArray = selectedNames.toArray(new String[selectedNames.size()]);
                    select_city = joinWithComma(selectedArray);
                    BiddingListFragment.onCityResult.getMsg(select_city, true);
                }
                // Region data is saved, then the dismiss fires the onDismiss callbacks, and only
                // then is the city list saved. regionDTOS_ is filled only by a region row click
                // and cityDTOList_ only by the city hook, so either may still be empty.
                dataSave.setRegionDataList("RegionDataLis", regionDTOS_);
                mPopupWindow.dismiss();
                dataSave.setCityDataList("CityDTODataLis", cityDTOList_);

            }
        });
        /**
         * Fragment退出事件*/
        onDissEventLis = new OnDissEventLis() {
            @Override
            public void getMsg() {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        };
    }

    /**
     * Joins with a bare comma and no spaces. An empty array gives "" and {"a","b","c"} gives
     * "a,b,c". Commas inside names are not escaped.
     */
    public String joinWithComma(String[] strings) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(strings[i]);
        }
        return sb.toString();
    }

    /**
     * Comma-joined names of the ticked cities; mirrored in SPUtils under "select_city" and sent to
     * the fragment.
     */
    String select_city = "";
    String select_province = "";

    /**
     * Names of the ticked cities in the order they were ticked. It is restored from
     * "pop_region_select" in initView, cleared on every province row click and by the clear
     * button.
     */
    List<String> stringList = new ArrayList<>();
    List<String> city_positionList = new ArrayList<>();
    /**
     * Names of the ticked provinces: the middle hook adds on select and removes the first matching
     * name on unselect. Its size picks the confirm mode.
     */
    List<String> provinceList = new ArrayList<>();
    /**
     * Points at the live region tree after a region row click, so saving it on confirm stores the
     * current select flags.
     */
    List<AllRegionBean.RegionDTO> regionDTOS_ = new ArrayList<>();
    /**
     * The city list of the province last handled by the city hook.
     */
    List<AllRegionBean.RegionDTO.ProvinceDTO.CityDTO> cityDTOList_ = new ArrayList<>();
    /**
     * True when no city string is chosen. Starts true and is updated by the confirm and clear
     * buttons.
     */
    boolean is_quanbu = true;
    /**
     * Used as the region index only while SELECT_REGION_POSION is missing from SPUtils; the hooks
     * overwrite it from the stored value when present.
     */
    int region_positon = 0;
    int city_position;
    /**
     * Index of the province whose cities are shown. A province row click sets it, and a region row
     * click resets it to 0.
     */
    int province_positon_not_img;
    /**
     * Its value, not the clicked position, is what the middle hook writes under
     * PROVINCE_IMG_SELECT_POSITON.
     */
    int province_img_select_positon = 0;
    private ProvinceMiddleAdapter province_middle_adapter;
    private CityRightAdapter city_right_adapter;

    /**
     * Binds the three lists, wires their row clicks, installs the three static hooks and rebuilds
     * stringList from SPUtils. All of this reads the regionDTOS passed in.
     */
    private void initView(Context mContext, View view, List<AllRegionBean.RegionDTO> regionDTOS) {
        region_left_listView = view.findViewById(R.id.region_left_list);
        province_middle_listview = view.findViewById(R.id.province_middle_list);
        city_right_listview = view.findViewById(R.id.city_right_list);
        region_left_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int region_positon, long id) {
                // A region click switches the middle column to that region's provinces and the
                // right column to its first province's cities. Each region therefore needs at
                // least one province. The position, and that first province, are saved so later
                // province and city clicks index the same region.
                region_left_adapter.setSelection(region_positon);
                region_left_adapter.notifyDataSetChanged();
//                定义中栏下栏
                province_middle_adapter = new ProvinceMiddleAdapter(mContext
                        , regionDTOS.get(region_positon).getChild()
                );
                province_middle_listview.setAdapter(province_middle_adapter);
                province_middle_adapter.notifyDataSetChanged();
                // Kept in the field as well as in SPUtils, because the hooks fall back to the
                // field when the stored key is missing.
                PopupRegionView.this.region_positon = region_positon;
                city_right_adapter = new CityRightAdapter(mContext,
                        //需要根据地区变化，省也变
                        regionDTOS.get(region_positon).getChild()
                                .get(0)
                                .getChild(), true);
                city_right_listview.setAdapter(city_right_adapter);
                city_right_adapter.notifyDataSetChanged();
                SPUtils.getInstance().put(CommonData.SELECT_REGION_POSION, region_positon);  //save region select data
                PopupRegionView.this.province_positon_not_img = 0;
                SPUtils.getInstance().put(CommonData.PROVINCE_POSITON_NOT_IMG, 0);
                // Same list reference as regionDTOS, not a copy, so later flag changes are visible
                // when confirm saves it.
                regionDTOS_ = regionDTOS;
            }
        });
        // A province row click shows that province's cities with flag true and saves its index. It
        // also clears stringList, so the city-count check in the right hook starts fresh for this
        // province.
        province_middle_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int province_positon_not_img, long id) {
                stringList.clear();
                //当点击条目时，点击的条目背景颜色改变，其他条目背景颜色不改变
                province_middle_adapter.setSelection(province_positon_not_img);
                //刷新适配器
                province_middle_adapter.notifyDataSetChanged();
                // The stored region wins over the field, so the province index is applied to the
                // last region saved by a row click.
                if (SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION) != -1) {
                    region_positon = SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION);
                }
                city_right_adapter = new CityRightAdapter(mContext,
                        //需要根据地区变化，省也变
                        regionDTOS.get(region_positon).getChild()
                                .get(province_positon_not_img)
                                .getChild(), true);
                city_right_listview.setAdapter(city_right_adapter);
                city_right_adapter.notifyDataSetChanged();
                PopupRegionView.this.province_positon_not_img = province_positon_not_img;
                SPUtils.getInstance().put(CommonData.PROVINCE_POSITON_NOT_IMG, PopupRegionView.this.province_positon_not_img);  //save province select data
            }
        });
        //地区被点击事件，传的值是地区position
        onLeftAdapterResult = new OnLeftAdapterResult() {
            @Override
            public void getMsg(int region_positon) {
                region_left_adapter.setSelection(region_positon);
                region_left_adapter.notifyDataSetChanged();
//                定义中栏下栏
                province_middle_adapter = new ProvinceMiddleAdapter(mContext
                        , regionDTOS.get(region_positon).getChild()
                );
                province_middle_listview.setAdapter(province_middle_adapter);
                province_middle_adapter.notifyDataSetChanged();
                city_right_adapter = new CityRightAdapter(mContext,
                        regionDTOS.get(region_positon).getChild()
                                .get(0)
                                .getChild(), true);
                city_right_listview.setAdapter(city_right_adapter);
                city_right_adapter.notifyDataSetChanged();
            }
        };
        //省被点击事件
        onMiddleAdapterResult = new OnMiddleAdapterResult() {
            @Override
            public void getMsg(int positon, boolean select) {//根据传的位置刷新中排到右排
                province_middle_adapter.setSelection(positon);
                province_middle_adapter.notifyDataSetChanged();
                SPUtils.getInstance().put(CommonData.PROVINCE_IMG_SELECT_POSITON, province_img_select_positon);
                SPUtils.getInstance().put(CommonData.PROVINCE_POSITON_NOT_IMG, positon);
                if (SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION) != -1) {//如果地区选过，需要锁定地区位置
                    region_positon = SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION);
                }
                AllRegionBean.RegionDTO.ProvinceDTO provinceDTO = regionDTOS.get(region_positon).getChild().get(positon);
                String provinceDTO_name = provinceDTO.getName();
                // For example, a selected province with 4 cities marks all 4 as selected and adds
                // its name once; an unselected one clears all 4 and removes the name.
                if (provinceDTO.isSelect()) {
//                        全选
                    for (int i = 0; i < provinceDTO.getChild().size(); i++) {
                        provinceDTO.getChild().get(i).setSelect(true);
                    }
                    provinceList.add(provinceDTO_name);
                } else {
//                        全空
                    for (int i = 0; i < provinceDTO.getChild().size(); i++) {
                        provinceDTO.getChild().get(i).setSelect(false);
                    }
                    provinceList.remove(provinceDTO_name);
                }
                if (select) {//锁定时需要锁定右排
                    city_right_adapter = new CityRightAdapter(mContext,
                            regionDTOS.get(region_positon).getChild()
                                    .get(positon)
                                    .getChild(), true);

                } else {
                    city_right_adapter = new CityRightAdapter(mContext,
                            regionDTOS.get(region_positon).getChild()
                                    .get(positon)
                                    .getChild(), false);

                }
                city_right_listview.setAdapter(city_right_adapter);
                province_middle_adapter.notifyDataSetChanged();
            }
        };

        // The stored value is List.toString output. "[X, Y]" has its brackets stripped to "X, Y",
        // is split on commas and trimmed into ["X","Y"]. substring assumes the bracket pair is
        // present.
        if (!SPUtils.getInstance().getString("pop_region_select").equals("")) {
            String pop_region_select = SPUtils.getInstance().getString("pop_region_select").trim();
            pop_region_select = pop_region_select.substring(1, pop_region_select.length() - 1).trim();
            System.out.println(pop_region_select);
            String[] pop_region_select_s = pop_region_select.split(",");
            for (int i = 0; i < pop_region_select_s.length; i++) {
                String s = pop_region_select_s[i].trim();
                stringList.add(s.trim());
            }
        }
        //市被点击事件
        onRightAdapterResult = new OnRightAdapterResult() {
            @Override
            public void getMsg(int city_positon) {//根据传的位置刷新中排到右排
                city_right_adapter.setSelection(city_positon);
                city_right_adapter.notifyDataSetChanged();
                city_position = city_positon;
                // Any exception inside, such as an out-of-range index, is caught and ignored, so
                // the steps after the failing one are skipped.
                try {
                    synchronized (regionDTOS) {
                        // Uses the region and province fields as they stand. The SPUtils values
                        // are re-read only further down, before the province-flag check.
                        String city_name = regionDTOS.get(region_positon).getChild().get(province_positon_not_img).getChild().get(city_positon).name;
                        if (regionDTOS.get(region_positon).getChild().get(province_positon_not_img).getChild().get(city_positon).isSelect) {
                            stringList.add(city_name);
                            city_positionList.add(city_positon + "");
                        } else {
                            stringList.remove(city_name);
                            city_positionList.add(city_positon + "");
                        }
                        // This sorted, de-duplicated copy feeds only the array length and the log
                        // line. The joined string keeps stringList's tick order.
                        LinkedList<String> orderList = new LinkedList<>(new TreeSet<String>(stringList));
                        //将去重后的集合显示
                        System.out.println("去重后的集合：" + orderList);
                        String select_city_s[] = new String[orderList.size()];
                        select_city_s = stringList.toArray(select_city_s);
                        select_city = joinWithComma(select_city_s);
                        // Saved in the "[a, b]" form that initView parses back on the next
                        // showWindow.
                        SPUtils.getInstance().put("pop_region_select", stringList.toString().trim());
                        SPUtils.getInstance().put("select_city", select_city);
                        BiddingListFragment.onCityResult.getMsg(select_city, false);
                        if (SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION) != -1) {//如果地区选过，需要锁定地区位置
                            region_positon = SPUtils.getInstance().getInt(CommonData.SELECT_REGION_POSION);
                        }
                        if (SPUtils.getInstance().getInt(CommonData.PROVINCE_IMG_SELECT_POSITON) != -1) {//如果省选过，需要锁定省位置
                            province_positon_not_img = SPUtils.getInstance().getInt(CommonData.PROVINCE_POSITON_NOT_IMG);
                        }
                        //    判断省里面的所有市是否全选，选了则同步更新省选状态
                        cityDTOList_ = regionDTOS.get(region_positon).getChild().get(province_positon_not_img).getChild();
                        // Compares the ticked-name count with the province's city count. For
                        // example, 3 of 3 marks the province selected and highlights it; 2 of 3
                        // clears it and reloads the middle list.
                        if (stringList.size() == cityDTOList_.size()) {//全选
                            regionDTOS.get(region_positon).getChild().get(province_positon_not_img).setSelect(true);
                            province_middle_adapter.setSelection(province_positon_not_img);
                            province_middle_adapter.notifyDataSetChanged();
                        } else {//未全选
                            regionDTOS.get(region_positon).getChild().get(province_positon_not_img).setSelect(false);
                            province_middle_adapter.notifyList(
                                    regionDTOS.get(region_positon).getChild()//获取省
                            );
                            province_middle_adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        };
    }


    /**
     * Assigned in initView and null until it runs, so they must not be used before showWindow
     * calls it.
     */
    private ListView region_left_listView;
    private ListView province_middle_listview;
    private ListView city_right_listview;

}
