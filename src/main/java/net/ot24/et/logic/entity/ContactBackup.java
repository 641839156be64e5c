/*
 * Contact row for table "ContactBackup" holding a name, a phone, a CRC32 checksum and the owning
 * user id. The (name, phone) constructor computes the checksum and takes the uid of the user
 * loaded by User.getFromDB(). createContactItem and saveContactToDB both build through that
 * constructor, so both need the user lookup. getCRC repeats the same checksum without building a
 * record, so its result matches a stored crcver for the same name and phone.
 */
package net.ot24.et.logic.entity;

import java.util.zip.CRC32;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name="ContactBackup")
public class ContactBackup {
  @Id(column = "id")
  private int id;
  
  @Property(column="name")
  private String name;
  
  @Property(column="phone")
  private String phone;
  
  @Property(column="crcver")
  private String crcver;
  
  @Property(column="userid")
  private String userid;
  
  
  public ContactBackup() {
  }
	
  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public String getCrcver() {
    return crcver;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setCrcver(String crcver) {
    this.crcver = crcver;
  }

  public String getUserid() {
    return userid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public ContactBackup(String name, String phone) {
	  CRC32 crc = new CRC32();
	  this.name = name;
	  this.phone = phone;
	  String bf = this.name + this.phone;
	  // Name and phone are joined with no separator, so only the combined text counts: ("ab","c")
	  // and ("a","bc") give the same checksum. A null part becomes the text "null", and getBytes()
	  // uses the platform default charset.
	  crc.update(bf.getBytes());
	  // getValue() returns the unsigned 32-bit checksum as a long, which is stored as decimal
	  // text.
	  this.crcver = crc.getValue() + "";
	  User user = User.getFromDB();
	  this.userid = user.getUid();
	}
	
	/**
	 * The phone is written twice, under "phone" and "mobile", and userid is left out. A
	 * JSONException is only printed, so the object may come back partly filled.
	 */
	public JSONObject toJsonObject(){
		JSONObject json = new JSONObject();
		try {
			json.put("ver", this.crcver);
			json.put("phone", this.phone);
			json.put("name", this.name);
			json.put("mobile", this.phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Builds a full ContactBackup only to reuse its checksum, then emits the same four keys as
	 * toJsonObject.
	 */
	public static JSONObject createContactItem(String name, String phone) {
      JSONObject json = new JSONObject();
      ContactBackup cb = new ContactBackup(name, phone);
      try {
        json.put("ver", cb.crcver);
        json.put("phone", cb.phone);
        json.put("name", cb.name);
        json.put("mobile", cb.phone);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return json;
    }
	
	/**
	 * Saves through EtSdkManager.messageHandler, the same handler that Msg queries.
	 */
	public static void saveContactToDB(String name, String phone) {
      ContactBackup cb = new ContactBackup(name, phone);
      EtSdkManager.messageHandler.save(cb);
    }
	
	 public static String getCRC(String name, String phone) {
	      CRC32 crc = new CRC32();
	      String bf = name + phone;
	      crc.update(bf.getBytes());
	      return crc.getValue() + "";
	    }
}
