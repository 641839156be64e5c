/*
 * Row of table "bannerAdNew" that pairs a ver string with a suite string under a long id. Both
 * values are plain strings, and the two-argument constructor leaves _id at 0.
 */
package net.ot24.et.logic.entity;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

@Table(name="bannerAdNew")
public class BannerVer {
	  @Id(column = "id")
	  long _id;
	  
	  //图片套ID
	  @Property(column="ver")
	  String ver;
	  
	  //是否轮播
	  @Property(column="suite")
	  String suite;

	  public BannerVer()
	  {
	  }
	  
	  public BannerVer(String ver, String suite) {
		  this.ver = ver;
		  this.suite = suite;
	  }

	public long get_id() {
		return this._id;
	}
	
	public void set_id(long _id) {
		this._id = _id;
	}
	
	public String getVer() {
		return this.ver;
	}
	
	public void setVer(String ver) {
		this.ver = ver;
	}
	
	public String getSuite() {
		return this.suite;
	}
	
	public void setSuite(String suite) {
		this.suite = suite;
	}
	
}
