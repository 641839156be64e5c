/*
 * Row of the CallInfo table, mapped through the db annotations. It holds an integer id, the save
 * date and two flow values: one is kept as text in the column named url, and the other as an
 * integer in flowSec. The class has only plain getters and setters, with no logic.
 */
package net.ot24.et.entity;

import java.util.Date;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

@Table(name = "CallInfo")
public class CallInfo {

	@Id(column = "id")
	private int id;

	@Property(column = "saveDate")
	private Date saveDate;

	@Property(column = "url")
	private String flowTwoMin;

	@Property(column = "flowSec")
	private int flowSec;

	public int getFlowSec() {
		return flowSec;
	}

	public void setFlowSec(int flowSec) {
		this.flowSec = flowSec;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Date getSaveDate() {
		return saveDate;
	}

	public void setSaveDate(Date saveDate) {
		this.saveDate = saveDate;
	}

	public String getFlowTwoMin() {
		return flowTwoMin;
	}

	public void setFlowTwoMin(String flowTwoMin) {
		this.flowTwoMin = flowTwoMin;
	}

	
}
