/*
 * Product detail screen that renders server-supplied HTML in a WebView and shows a cart-count
 * badge. When the views are ready it creates a presenter and fires two independent requests, one
 * for the detail HTML and one for the cart total. The presenter answers through the
 * IProductDetailInfoView methods implemented here. The cart count is cached in totalQty, so a
 * successful add can bump the badge locally without asking the server again.
 */
package cn.rallenex.mall.productdetail;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallenex.mall.ListCartActivity;
import cn.rallenex.service.ListServiceActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.product_detail_info_activity)
public class ProductDetailInfoActivity extends AppCompatActivity implements IProductDetailInfoView {

    @ViewById
    protected WebView webView;
    @ViewById
    protected TextView tvCartTotalQty;
    @ViewById
    protected RelativeLayout rlBottomToolbar;

    /**
     * 是否来自S店: false, 否; true, 是;
     * */
    @Extra
    protected boolean isSMall = false;

    @Extra
    protected int productId;
    @Extra
    protected int spokespersonId;
    /**
     * Passed unchanged to the add-to-cart request, and stays null if the launcher supplies none.
     */
    @Extra
    protected HashMap<String, String> properties = null;

    private ProductDetailInfoPresenter presenter;
    /**
     * Last known cart total: it is set from the server response, then incremented by one for each
     * successful add.
     */
    private int totalQty;

    @AfterViews
    protected void afterViews() {
        WebSettings webSettings = webView.getSettings();
        // 是否允许JavaScript，
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDisplayZoomControls(false);
        webView.requestFocusFromTouch();
        // Hides the bottom toolbar when the screen is opened from the S store.
        rlBottomToolbar.setVisibility(isSMall ? View.GONE : View.VISIBLE);

        presenter = new ProductDetailInfoPresenter(this, this);
        // The two requests run concurrently, so the HTML and the badge can appear in either order.
        presenter.getProductDetail(productId);
        presenter.getCartTotalQty();
    }

    @Click(R.id.iv_back)
    protected void onIvBackClick() {
        onBackPressed();
    }

    @Click(R.id.tv_service)
    protected void onTvServiceClick() {
        Intent intent = new Intent(this, ListServiceActivity.class);
        startActivity(intent);
    }

    @Click(R.id.ll_cart)
    protected void onLlCartClick() {
        Intent intent = new Intent(this, ListCartActivity.class);
        startActivity(intent);
    }

    @Click(R.id.tv_add2Cart)
    protected void onTvAdd2CartClick() {
        presenter.add2Cart(productId, properties);
    }

    @Override
    public void setHtmlContent(String baseCssUrl, String productDetail) {
        // Wraps the returned fragment in a full page whose stylesheet link points at baseCssUrl,
        // with the body given the id product_detail.
        String htmlContent = String.format(
                "<html><head><link type=\"text/css\" rel=\"stylesheet\" href=\"%s\"/></head><body id=\"product_detail\">%s</body></html>",
                baseCssUrl, productDetail);
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
    }

    @Override
    public void setCartTotalQty(int totalQty) {
        this.totalQty = totalQty;
        tvCartTotalQty.setText(String.valueOf(totalQty));
    }

    @Override
    public void onAdd2CartSuccess() {
        // Counts one unit per successful add. A server total of 3 shows 4 after one add, until a
        // later getCartTotalQty response overwrites it.
        this.totalQty++;
        tvCartTotalQty.setText(String.valueOf(totalQty));
        AppShow.toastShow(R.string.add_product_to_cart_success);
    }

    @Override
    public void onAdd2CartFailed() {
        // Failure only shows a toast; the badge and totalQty are left as they were.
        AppShow.toastShow(R.string.s_m_product_list_add2cart_failed);
    }

}
