/*
 * Shows a fixed about page: onCreate inflates the layout, registers the activity with
 * BaseApplication, wires the back image and fills four text views with HTML-formatted paragraphs.
 * The back image and the Back key both finish the activity, and onDestroy clears the session and
 * cache through SessionUtils.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.SessionUtils;

public class AboutUsActivity extends Activity implements View.OnClickListener{
    private TextView technologyText;
    private TextView distributionText;
    private TextView accurateText;
    private TextView paytypeText;

    private ImageView  backImageView;

    //设置内容
    private void setText(){
        // Html.fromHtml turns each strong tag into a bold lead-in, so every paragraph shows a bold
        // heading followed by plain text.
        technologyText.setText(Html.fromHtml("<strong>先进的互联网技术：</strong>优品家园网运用最新的互联网络技术构建电子商务销售平台，直接面向无锡本地消费者提供来自世界各地的食品，同时网罗国内各地特色、家用食品，一一为消费者呈送。"));

         distributionText.setText(Html.fromHtml("<strong>完善的配送体系：</strong>为了保证品质，更好的为用户服务，优品家园在无锡建成了属于自己的配送体系，无需经过第三方之手，便可以做到直接送货上门，服务到家。"));

         accurateText.setText(Html.fromHtml("<strong>送货速度迅速及时：</strong>先进的销售方式和完善的物流体系，大大缩短了我们的商品到消费者的时空距离，尤其是生鲜食品，最大可能的保证了产品的新鲜度，我们肩负着今日订，今日达的使命。"));

        paytypeText.setText(Html.fromHtml("<strong>支持多种支付方式：</strong>支付宝支付、微信支付"));
    }
    /**
     * Looks views up in the layout set by setContentView, so it must run after that call; the back
     * image reports its clicks to onClick.
     */
    private void bindView(){
        technologyText = (TextView) findViewById(R.id.advancedInternetTechnology);
        distributionText = (TextView) findViewById(R.id.perfectDistributionSystem);
        accurateText = (TextView) findViewById(R.id.promptDeliverySpeed);
        paytypeText = (TextView) findViewById(R.id.supportsVarietyPaymentMethods);

        //返回按钮
        backImageView  = (ImageView)findViewById(R.id.back);
        backImageView.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.back:
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);

        //加入当前Activity到Application
        BaseApplication.addActivity("AboutUsActivity",AboutUsActivity.this);
        // bindView has to come before setText, which writes into the fields bindView assigns and
        // would otherwise hit null references.
        bindView();
        setText();

    }

    @Override
    protected void onDestroy() {
        // Runs each time this screen is destroyed, including after Back, so leaving the page
        // always calls SessionUtils with the application context.
        super.onDestroy();
        //清除到会话
        SessionUtils.clearSession(BaseApplication.getContext());
        //释放会话
        SessionUtils.clearCache(BaseApplication.getContext());
    }
    /**
     * Back finishes and stops here; every other key goes on to the system.
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
