/*
 * Response listing entries of the public inner class DTO, which holds headerurl, id, mobile and
 * nick strings.
 */
package uni.UNI30FF611.bean;

import java.util.List;

public class MyinvitationBean extends BaseBean {

    public List<DTO> data;

    public class DTO {

        public String headerurl;
        public String id;
        public String mobile;
        public String nick;
    }


}
