/*
 * Single-method callback that receives a Bundle; BaseLazyFragment holds one in its listener field.
 */
package uni.UNI30FF611.base;

import android.os.Bundle;

public interface OnbackListener {
    void back(Bundle bundle);
}
