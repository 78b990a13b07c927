/*
 * Builds one property row into a parent container and later reads back the chosen option.
 * buildAndAdd must run before getSelectedValue or getSelectedProperty, since rgOptions is only set
 * there.
 */
package cn.rallenex.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.rallenex.bean.Product;
import cn.rallenex.bean.ProductPropertySelected;

import com.minotra.huixiang.R;

/**
 * One property row of the product page: its name and one choice per option, the first chosen at
 * start.
 */
public class ProductPropertySelectedHelper {
    private LayoutInflater layoutInflater;
    private ViewGroup parent;
    private Product.Property property;
    private RadioGroup rgOptions;

    public ProductPropertySelectedHelper(LayoutInflater layoutInflater, ViewGroup parent, Product.Property property) {
        this.layoutInflater = layoutInflater;
        this.parent = parent;
        this.property = property;
    }

    public void buildAndAdd() {
        View view = layoutInflater.inflate(R.layout.list_item_product_property, parent, false);
        ((TextView) view.findViewById(R.id.tv_property_name)).setText(property.Name);
        rgOptions = (RadioGroup) view.findViewById(R.id.rg_property_options);
        if (property.Options != null) {
            // Each option becomes a RadioButton with a generated id, which the RadioGroup needs to
            // track the checked button.
            for (int i = 0; i < property.Options.size(); i++) {
                RadioButton rb = new RadioButton(layoutInflater.getContext());
                rb.setId(View.generateViewId());
                rb.setText(property.Options.get(i));
                rgOptions.addView(rb);
                // Checking the first option up front means a property with at least one option
                // always has a value.
                if (i == 0)
                    rgOptions.check(rb.getId());
            }
        }
        parent.addView(view);
    }

    public String getName() {
        return property.Name;
    }

    /**
     * null while the property has no options.
     */
    public String getSelectedValue() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, findViewById finds no view
        // for that id, and null is returned.
        RadioButton checked = (RadioButton) rgOptions.findViewById(rgOptions.getCheckedRadioButtonId());
        return checked == null ? null : checked.getText().toString();
    }

    public ProductPropertySelected getSelectedProperty() {
        return new ProductPropertySelected(getName(), getSelectedValue());
    }
}
