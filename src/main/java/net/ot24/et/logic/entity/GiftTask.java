/*
 * Keeps one task row keyed by a String id that the caller supplies, because the key is generated
 * only for int or long. The list fields and the detail fields share this one row, and clientStatus
 * tells which of them have been filled.
 */
package net.ot24.et.logic.entity;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

/**
 * 任务（送礼）：ctx.task 的列表存入此表，task/detail 补上内容与说明。
 * clientStatus 为 0 表示只有列表信息，1 表示已取回详情。
 */
@Table(name = "giftTask")
public class GiftTask {
	/**
	 * Must be set before saving, since no value is generated for a String key.
	 */
	@Id(column = "id")
	String id;

	@Property(column = "title")
	String title;

	@Property(column = "gift")
	String gift;

	@Property(column = "status")
	String status;

	@Property(column = "content")
	String content;

	@Property(column = "description")
	String description;

	/**
	 * Defaults to 0, the list-only state, until it is set to 1 once the details are stored.
	 */
	@Property(column = "clientStatus")
	int clientStatus;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getClientStatus() {
		return clientStatus;
	}

	public void setClientStatus(int clientStatus) {
		this.clientStatus = clientStatus;
	}
}
