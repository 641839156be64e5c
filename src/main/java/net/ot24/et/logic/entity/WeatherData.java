/*
 * Maps one weather record to the weatherdata table through public fields that callers read and
 * write directly, with no accessors. Each record holds where it applies (phone, lang, city,
 * country, province) and when it was checked. It also holds today's values and three further
 * slots, recently1 to recently3, which repeat one pattern: an int code, its string form, a
 * temperature, a week and a day text. Today also has a current temperature and a time.
 */
package net.ot24.et.logic.entity;

import java.util.Date;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

@Table(name = "weatherdata")
public class WeatherData {

	/**
	 * checktime is a Date, while every other time-like value here, such as todayTime and the week
	 * fields, is a string.
	 */
	@Property(column = "checktime")
	public Date checktime;

	/**
	 * The key is an int in column id, unlike the long keys of the sign and SMS entities.
	 */
	@Id(column = "id")
	public int id;

	@Property(column = "phone")
	public String phone;

	@Property(column = "lang")
	public String lang;

	@Property(column = "city")
	public String city;

	@Property(column = "country")
	public String country;

	@Property(column = "province")
	public String province;

	/**
	 * Each code is kept twice, as an int and as a string, in separate columns that are set
	 * independently.
	 */
	@Property(column = "todayCode")
	public int todayCode;

	@Property(column = "todayCodeStr")
	public String todayCodeStr;

	@Property(column = "todayTemperature")
	public String todayTemperature;

	@Property(column = "todayNowTemperature")
	public String todayNowTemperature;

	@Property(column = "todayDayText")
	public String todayDayText;

	@Property(column = "todayWeek")
	public String todayWeek;

	@Property(column = "todayTime")
	public String todayTime;

	@Property(column = "recently1Code")
	public int recently1Code;

	@Property(column = "recently1CodeStr")
	public String recently1CodeStr;

	@Property(column = "recently1Temperature")
	public String recently1Temperature;

	@Property(column = "recently1Week")
	public String recently1Week;

	@Property(column = "recently1DayText")
	public String recently1DayText;

	@Property(column = "recently2Code")
	public int recently2Code;

	@Property(column = "recently2CodeStr")
	public String recently2CodeStr;

	@Property(column = "recently2Temperature")
	public String recently2Temperature;

	@Property(column = "recently2Week")
	public String recently2Week;

	@Property(column = "recently2DayText")
	public String recently2DayText;

	@Property(column = "recently3Code")
	public int recently3Code;

	@Property(column = "recently3CodeStr")
	public String recently3CodeStr;

	@Property(column = "recently3Temperature")
	public String recently3Temperature;

	@Property(column = "recently3Week")
	public String recently3Week;

	@Property(column = "recently3DayText")
	public String recently3DayText;

	/**
	 * Covers only phone, checktime, city, country and today's code, text and temperatures; lang,
	 * province, todayWeek, todayTime and the three recently slots are left out.
	 */
	@Override
	public String toString() {
		return "WeatherData [phone=" + phone + ", checktime=" + checktime
				+ ", city=" + city + ", country=" + country + ", todayCode="
				+ todayCode + ", todayCodeStr=" + todayCodeStr
				+ ", todayNowTemperature=" + todayNowTemperature
				+ ", todayDayText=" + todayDayText + ", todayTemperature="
				+ todayTemperature + "]";
	}

}
