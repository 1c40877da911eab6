/*
 * Builds a horizontal quantity stepper entirely in code: a minus button, a number field starting
 * at 1, and a plus button. Each constructor stores the context before calling init, because
 * buildViews creates every child from it. init must build the views before binding, since the
 * listeners go on the buttons that buildViews makes. Callers reach the field and both buttons
 * through the getters.
 */
package com.nortebex.viewutils;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortebex.activity.R;

public class AddGoodsLinearLayout extends LinearLayout{
	
	private   Context context;
	
	/**
	 * 商品数量显示
	 */
	EditText goodsNumber;//商品数量	
	
	/**
	 * 加商品的按钮
	 */
	private ImageButton addButton;
	
	/**
	 * 减商品的按钮
	 */
	private ImageButton subButton;
	
	public AddGoodsLinearLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}

	public AddGoodsLinearLayout(Context context) {
		super(context);
		this.context=context;
		init();		
	}

	public AddGoodsLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}
	/**
	 * 创建子View并绑定点击事件
	 */
	private void init(){
		buildViews();
		bindListeners();
	}
	/**
	 * 创建自定义View中的所有子View
	 */
	private void buildViews(){
		setOrientation(HORIZONTAL);
		setPadding(0,0,0,0);
		// Sizes are raw pixels: each button is 50 wide and fills the height. The 7 margins sit on
		// the side facing the number field, giving a 7-pixel gap on each side of it.
		LayoutParams paramladd=new LayoutParams(50, LayoutParams.FILL_PARENT);
		LayoutParams paramnumber=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		paramladd.setMargins(7, 0, 0, 0);				
		LayoutParams paramlsub=new LayoutParams(50, LayoutParams.FILL_PARENT);
		paramlsub.setMargins(0, 0, 7, 0);		
		addButton=new ImageButton(context);
		addButton.setImageResource(R.drawable.addbutton);
		addButton.setTag("+");
		addButton.setLayoutParams(paramladd);	
		addButton.setBackgroundResource(R.drawable.addshap);		
		subButton=new ImageButton(context);
		subButton.setImageResource(R.drawable.subbutton);
		subButton.setTag("-");
		subButton.setBackgroundResource(R.drawable.addshap);
		subButton.setLayoutParams(paramlsub);		
		goodsNumber=new EditText(context);
		// TYPE_NULL keeps the soft keyboard from opening, so the count is not typed in through it.
		goodsNumber.setInputType(InputType.TYPE_NULL);
		goodsNumber.setLayoutParams(paramnumber);
		goodsNumber.setGravity(Gravity.CENTER);	
		goodsNumber.setText("1");
		goodsNumber.setTextSize(20f);
		goodsNumber.setBackgroundResource(R.drawable.imagebrightshap);
		goodsNumber.setTextColor(getResources().getColor(R.color.goodssumbercolor));
		goodsNumber.setPadding(23,0,23,0);	
		// The explicit indices fix the order minus, number, plus from left to right.
		addView(subButton,0);
		addView(goodsNumber,1);
		addView(addButton,2);
	}
	
	/**
	 * 为加减按钮绑定点击事件
	 */		
	private void bindListeners(){	
		// Each button gets its own GoodsCountClickListener, and both hold this layout.
		addButton.setOnClickListener(new GoodsCountClickListener(this));
		subButton.setOnClickListener(new GoodsCountClickListener(this));
	}
	
	public TextView getGoodsNumer() {
		return goodsNumber;
	}	
	public ImageButton getSubTextView() {
		return subButton;
	}

	public ImageButton getaddImage() {
		return addButton;
	}
}
