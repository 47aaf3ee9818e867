/*
 * The binding inflated for activity_login on screens that are not large; LayoutBinding supplies
 * all its behaviour.
 */
package es.telnonia.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityLoginBindingImpl extends LayoutBinding {
    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
