/*
 * Shows a list of message items, each row giving a title, content, a formatted creation time and a
 * marker that stays visible only while the item is unread.
 */
package uni.UNI30FF611.home.homepager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.MsgListItem;
import uni.UNI30FF611.utils.StringUtils;

public class MsgListRyAdapter extends RecyclerArrayAdapter<MsgListItem.DataDTO> {
    public MsgListRyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout, so viewType is ignored.
        return new CViewHolder(parent, viewType);
    }

    class CViewHolder extends BaseViewHolder<MsgListItem.DataDTO> {
        private TextView tv_title;
        private TextView tv_content;
        private TextView time;
        private View isread;
        public CViewHolder(View itemView) {
            super(itemView);
        }

        public CViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.recycle_item_me_msg_list_item);
            tv_title = $(R.id.tv_title);
            tv_content = $(R.id.tv_content);
            time = $(R.id.time);
            isread = $(R.id.isread);
        }

        @Override
        public void setData(MsgListItem.DataDTO bj) {
         try {
             tv_title.setText(bj.title);
             tv_content.setText(bj.content);
             // created is multiplied by 1000 as a long before formatting, so 1700000000 becomes
             // 1700000000000.
             String times =  StringUtils.getDateToString(bj.created*1000l, "yyyy-MM-dd HH:mm:ss");
             time.setText(times);
             // 0 未读1已读
             if(bj.du==0) {
                 isread.setVisibility(View.VISIBLE);
             } else {
                 isread.setVisibility(View.GONE);
             }

         }catch (Exception e) {
             e.printStackTrace();
         }



        }
    }
}
