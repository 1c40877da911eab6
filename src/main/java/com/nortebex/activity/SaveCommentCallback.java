/*
 * A FinishCallback for EvaluationGoods that carries the review-success message.
 */
package com.nortebex.activity;

/**
 * 评价已保存: it shows in the goods' reviews.
 */
class SaveCommentCallback extends FinishCallback {

	SaveCommentCallback(EvaluationGoods activity) {
		super(activity, "评价成功");
	}
}
