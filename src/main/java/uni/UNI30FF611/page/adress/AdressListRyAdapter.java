/*
 * Binds AdressItemBean rows into recycle_item_adress_list, showing the name, the phone, the
 * concatenated address, a default radio button and edit and delete buttons. Each button stores the
 * row's adapter position in its tag and reads it back on click to find the item. Taps go to the
 * AdressListItembtClickListener set by the owning fragment. The radio click flips the item's type
 * before calling that listener. When only one address remains, deleting it or clearing its default
 * is refused here with a toast.
 */
package uni.UNI30FF611.page.adress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.AdressItemBean;
import uni.UNI30FF611.utils.ToastUtil;

public class AdressListRyAdapter extends RecyclerArrayAdapter<AdressItemBean> {

    public AdressListRyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdressListViewHolder(parent, viewType);
    }

    /**
     * Must be set before any button is tapped, because the click handlers call it without a null
     * check.
     */
    private AdressListItembtClickListener listener;

    class AdressListViewHolder extends BaseViewHolder<AdressItemBean> {

        private TextView name;
        private TextView phone_num;
        private TextView adress;
        private RadioButton rb_select;
        private Button fix, delet;


        public AdressListViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * viewType is ignored; every row uses the same layout.
         */
        public AdressListViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_adress_list);
            name = $(R.id.name);
            phone_num = $(R.id.phone_num);
            adress = $(R.id.adress);
            rb_select = $(R.id.rb_select);
            fix = $(R.id.fix);
            delet = $(R.id.delet);
        }

        @Override
        public void setData(AdressItemBean tar) {
            try {
                int position = getDataPosition();
                int count = getCount();
                name.setText("收货人：" + tar.name);
                phone_num.setText(tar.mobile + "");
                // The parts are concatenated with no separator, unlike the "-" joined form the
                // fragment sends to the server.
                adress.setText(tar.province + tar.city + tar.area + tar.info);
                if (tar.type == 1) {
                    rb_select.setSelected(true);
                } else rb_select.setSelected(false);
                // The tag keeps the adapter position from bind time, and the handlers look the
                // item up through it.
                rb_select.setTag(getAdapterPosition());
                rb_select.setOnClickListener(v -> {
                    int tag = (int) v.getTag();
                    AdressItemBean tar2 = getItem(tag);
                    // With a single address, tapping its selected radio returns early, so the only
                    // address stays default.
                    if (getCount() == 1) {
                        if (tar2.type == 1) {
                            ToastUtil.showShortToast("只有一个地址，不能取消默认");
                            return;
                        }
                    }
                    // The new selection is mirrored into type (1 selected, 0 not) before the
                    // listener runs, so rbcomeClick sees the toggled value.
                    rb_select.setSelected(!rb_select.isSelected());
                    if (rb_select.isSelected()) tar2.type = 1;
                    else tar2.type = 0;
                    listener.rbcomeClick(tag);

                });
                fix.setTag(getAdapterPosition());
                fix.setOnClickListener(v -> {
                    int tag = (int) v.getTag();
                    listener.fix(tag);
                });
                delet.setTag(getAdapterPosition());
                delet.setOnClickListener(v -> {
                    int tag = (int) v.getTag();
                    // Deleting is refused while only one address is listed, so the listener never
                    // receives a delete that would empty the list.
                    if (getCount() == 1) {
                        ToastUtil.showShortToast("最少留有一个地址");
                        return;
                    } else {
                        listener.delete(tag);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(AdressListItembtClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the adapter position read from the tapped button's tag.
     */
    interface AdressListItembtClickListener {
        void rbcomeClick(int position);

        void fix(int position);

        void delete(int position);
    }
}
