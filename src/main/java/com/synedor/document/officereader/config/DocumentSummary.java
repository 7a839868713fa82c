/*
 * Mutable holder for document metadata plus a list of DocumentState items. Its mergeItems method
 * carries zoom levels from this summary's items over to a newer summary, so saved zoom survives
 * when the item list is replaced.
 */
package com.synedor.document.officereader.config;

import java.util.ArrayList;

import com.synedor.document.officereader.common.DocumentState;

public class DocumentSummary {

	private String title;
	private int offset;
	private int total;
	private int width;
	private int height;
	private int index;
	private ArrayList<DocumentState> items;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public DocumentSummary() {
		super();
		int flag = ConfigLoader.loopBreakFlag;
		title = "";
		items = new ArrayList<DocumentState>();
		if (Logger.loopBreakFlag != 0) {
			flag++;
			ConfigLoader.loopBreakFlag = flag;
		}
	}

	/**
	 * For each item in newConfig whose name matches an item here, ignoring case, the current
	 * item's zoom is copied onto the new item, so newConfig is changed and this summary is not.
	 * For example, a current "Report" at zoom 2 and a new "report" leave the new item at zoom 2. A
	 * null newConfig does nothing, and an exception on one pair, such as a null name, is printed
	 * and the scan goes on.
	 */
	public void mergeItems(DocumentSummary newConfig) {
		int flag = ConfigLoader.loopBreakFlag;
		if (newConfig != null) {

			for (DocumentState newItem : newConfig.getItems()) {
				for (DocumentState currentItem : items) {
					try {
						if (newItem.getName().equalsIgnoreCase(
								currentItem.getName())) {
							newItem.setZoom(currentItem.getZoom());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (flag != 0)
						break;
				}
				if (flag != 0)
					break;
			}
		}

	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setItems(ArrayList<DocumentState> items) {
		this.items = items;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * @return the list
	 */
	public ArrayList<DocumentState> getItems() {
		return items;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * A null title from setTitle(null) is replaced by "" and stored, so callers never get null
	 * here.
	 */
	public String getTitle() {
		if (title == null)
			title = "";
		return title;
	}
}
