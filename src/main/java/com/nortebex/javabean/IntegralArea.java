/*
 * Wraps one page of Redemption entries with its paging counters; all counters are text, so callers
 * parse them before any arithmetic.
 */
package com.nortebex.javabean;

import java.util.List;

public class IntegralArea {
	  private String currentPage;//当前页
	  private String rows;//总共
	  private String totalCount;
	  /**
	   * The getter hands back the stored list itself, so a caller's edits show up here; it stays
	   * null until setRedemption runs.
	   */
	  private List<Redemption> redemption;
	public String getCurrentPage() {
		return currentPage;
	}
	public List<Redemption> getRedemption() {
		return redemption;
	}
	public String getRows() {
		return rows;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	public void setRedemption(List<Redemption> redemption) {
		this.redemption = redemption;
	}
	public void setRows(String rows) {
		this.rows = rows;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	  
	  
	  
}
