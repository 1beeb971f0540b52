package uni.UNI30FF611.base.multitypeloadmore;

import java.util.ArrayList;

/**
 * Item list for MultiTypeAdapter.setItems, as MultiType 3.x had it.
 */
public class Items extends ArrayList<Object> {
}
