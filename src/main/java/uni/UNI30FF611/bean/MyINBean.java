/*
 * Response listing entries whose headerurl, id, mobile and nick are all strings.
 */
package uni.UNI30FF611.bean;

import java.util.List;

public class MyINBean extends BaseBean {

    public List<DTO> data;

    class DTO {
        public String headerurl;
        public String id;
        public String mobile;
        public String nick;


    }


}
