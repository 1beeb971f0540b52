/*
 * Response listing message entries that inherit JumpBean's fields; dutime and created are long,
 * whereas du, id and mid are int.
 */
package uni.UNI30FF611.bean;

import java.util.List;

public class MsgListItem extends BaseBean{


    public List<DataDTO> data;

    public static class DataDTO extends JumpBean {

        public int id;
        public int mid;
        public String title;
        public String content;
        public int du;
        public long dutime;
        public long created;

    }
}
