/*
 * Banner row saved to table "bannerAd" through the sqlite annotations: a long id plus image, link
 * and callImg strings. The image field maps to column "bannerAdid", not to a column named after
 * the field. The three-argument constructor fills the strings and leaves _id at 0.
 */
package net.ot24.et.logic.entity;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

@Table(name="bannerAd")
public class BannerAd {
	@Id(column = "id")
	long _id;

	//图片地址
	@Property(column="bannerAdid")
	String bannerImg;

	//超链接地址
	@Property(column ="bannerUrl")
	String bannerUrl;
	
	@Property(column="callImg")
	String callImg;
	
	public String getBannerImg() {
		return bannerImg;
	}

	public void setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
	}


	public BannerAd(){
		
	}
	
	public BannerAd(String img,String url, String callImg){
		bannerImg = img;
		bannerUrl = url;
		this.callImg = callImg;
	}


	
	public long get_id() {
		return _id;
	}

	public void set_id(long id) {
		this._id = id;
	}


	
	public String getBannerUrl() {
		return bannerUrl;
	}



	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}



	public String getCallImg() {
		return callImg;
	}

	public void setCallImg(String callImg) {
		this.callImg = callImg;
	}
	
	
	

}
