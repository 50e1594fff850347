/*
 * Maps a birth year and sex to one of eight numbered CUNG codes, and a year to one of twelve
 * ZODIAC indices. It then turns a compass-style angle plus either code into a string key naming
 * one of eight direction results. converBirthdayToCung feeds convertBirthdaySexToCung, whose CUNG
 * code is what getCungByDegrees compares against, while converBirthdayToZodiac yields the ZODIAC
 * index that getZodiacByDegrees tests. All methods are static and keep no state, and the degree
 * methods return "ic_quay" when the code is unknown or the angle lies outside 0 to 360.
 */
package vn.zalvenia.app.util;

public class Zodiac {
	/**
	 * Exact strings that convertBirthdaySexToCung compares the sex argument against with equals,
	 * so case, spacing and the accented character must match.
	 */
	public interface SEX{
		String NAM = "Nam";
		String NU = "Nữ";
	}
	/**
	 * Numeric codes 1 to 8, each distinct, returned by convertBirthdaySexToCung and tested by
	 * getCungByDegrees; the numbers are not in declaration order, so code should use the names
	 * rather than assume a sequence.
	 */
	public interface CUNG{
		int KHAM  = 1;
		int KHON  = 6;
		int CHAN  = 8;
		int TON   = 7;
		int CANF  = 5;
		int CANS  = 3;
		int LY    = 2;
		int DOAI  = 4;
	}
	/**
	 * Keys that match the literal strings the degree methods return; those methods write the
	 * literals directly, so renaming a value here does not change what they produce.
	 */
	public interface CUNG_CAN{
		String HOA_HAI = "hoahai";
		String LUC_SAT = "lucsat";
		String SANH_KHI = "sanhkhi";
		String PHUOC_DUC = "phuocduc";
		String NGU_QUI = "nguqui";
		String THIEN_Y = "thieny";
		String PHUC_VI = "phucvi";
		String TUYET_MENH = "tuyetmenh";
	}
	
	/**
	 * Indices 0 to 11 in the order produced by the modulo-12 step of converBirthdayToZodiac, and
	 * the values getZodiacByDegrees tests for.
	 */
	public interface ZODIAC {
		int TYS = 0;
		int SUU = 1;
		int DAN = 2;
		int MAO = 3;
		int THIN = 4;
		int TIJ = 5;
		int NGO = 6;
		int MUI = 7;
		int THAN = 8;
		int DAU = 9;
		int TUAT = 10;
		int HOI = 11;
	}

	/**
	 * Reads the string as a whole year, counts from year 4 (which lands on TYS), then wraps by 12.
	 * Example: 1990 gives (1990 - 4) % 12 = 1986 % 12 = 6, NGO; 2000 gives 1996 % 12 = 4, THIN.
	 */
	public static int converBirthdayToZodiac(String birthday) {
		// -1 is returned when the Utils.isNullOrEmpty guard rejects the string; getZodiacByDegrees
		// then matches no branch and returns "ic_quay".
		int resutl = -1;
		if(!Utils.isNullOrEmpty(birthday)){
			// A non-numeric string throws NumberFormatException here, and nothing in this method
			// catches it.
			int birth = Integer.parseInt(birthday);
			// Java's % keeps the sign of the dividend, so years below 4 give a negative result
			// that matches no ZODIAC value.
			resutl = (birth - 4)%12;
		}
		return resutl;
	}
	/**
	 * Sums the first four characters as decimal digits and takes the remainder by 9, giving 0 to
	 * 8. Example: "1990" gives 1 + 9 + 9 + 0 = 19, and 19 % 9 = 1. Characters after the fourth are
	 * ignored; a string shorter than four throws StringIndexOutOfBoundsException, a null one
	 * NullPointerException, and a non-digit character NumberFormatException.
	 */
	public static int converBirthdayToCung(String year) {
		String s1 = year.substring(0, 1);
		String s2 = year.substring(1, 2);
		String s3 = year.substring(2, 3);
		String s4 = year.substring(3, 4);
		return (Integer.parseInt(s1) + Integer.parseInt(s2) + Integer.parseInt(s3) + Integer.parseInt(s4)) % 9;
	}

	/**
	 * Turns the digit-sum remainder into a CUNG code through one table for NAM and another for NU.
	 * Example with year "1990" (remainder 1): NAM gives KHAM (1), NU gives CANS (3). Any sex
	 * string other than these two exact values leaves -1.
	 */
	public static int convertBirthdaySexToCung(String sex, String year) {
		int result = -1;
		// Only sex is checked here; year goes straight to converBirthdayToCung, so a null or short
		// year still throws.
		if(!Utils.isNullOrEmpty(sex)) {
			int bid = converBirthdayToCung(year);
			if (sex.equals(Zodiac.SEX.NAM)) {
				// In this table remainders 0 and 6 share KHON, and every remainder from 0 to 8
				// maps to a code.
				switch (bid) {
				case 0:
				case 6:
				case 9:
					result = Zodiac.CUNG.KHON;
					break;
				case 1:
					result = Zodiac.CUNG.KHAM;
					break;
				case 2:
					result = Zodiac.CUNG.LY;
					break;
				case 3:
					result = Zodiac.CUNG.CANS;
					break;
				case 4:
					result = Zodiac.CUNG.DOAI;
					break;
				case 5:
					result = Zodiac.CUNG.CANF;
					break;
				case 7:
					result = Zodiac.CUNG.TON;
					break;
				case 8:
					result = Zodiac.CUNG.CHAN;
					break;
				default:
					break;
				}
			} else if (sex.equals(Zodiac.SEX.NU)) {
				// In this table 0 maps to TON and both 1 and 4 map to CANS; each remainder from 0
				// to 8 gets a code.
				switch (bid) {
				case 0:
				case 9:
					result = Zodiac.CUNG.TON;
					break;
				case 1:
				case 4:
					result = Zodiac.CUNG.CANS;
					break;
				case 2:
					result = Zodiac.CUNG.CANF;
					break;
				case 3:
					result = Zodiac.CUNG.DOAI;
					break;
				case 5:
					result = Zodiac.CUNG.LY;
					break;
				case 6:
					result = Zodiac.CUNG.KHAM;
					break;
				case 7:
					result = Zodiac.CUNG.KHON;
					break;
				case 8:
					result = Zodiac.CUNG.CHAN;
					break;
				default:
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Splits the circle into eight 45-degree sectors with edges at 22, 67, 112, 157, 202, 247, 292
	 * and 337, and picks the key for the sector from the row belonging to the ZODIAC index. The
	 * first sector wraps through zero: 0 up to 22 together with 337 up to and including 360.
	 * Example: degrees 30 with NGO falls in 22 to 67 and gives "nguqui".
	 */
	public static String getZodiacByDegrees(float degrees, int zodiac) {
		// Returned unchanged when zodiac is not 0 to 11 or degrees lie outside 0 to 360, including
		// negatives and NaN, because every comparison then fails; callers must bring angles into
		// that range first.
		String result = "ic_quay";
		if(zodiac == Zodiac.ZODIAC.TYS){
			// Each test takes the lower bound inclusively and the upper bound exclusively, so a
			// boundary value such as 22.0 belongs to the next sector; together the ranges cover 0
			// to 360 with no gap.
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "hoahai";
			else if(degrees >= 22 && degrees <  67) result = "phuocduc";
			else if(degrees >= 67 && degrees <  112) result = "tuyetmenh";
			else if(degrees >= 112 && degrees < 157) result = "lucsat";
			else if(degrees >= 157 && degrees < 202) result = "nguqui";
			else if(degrees >= 202 && degrees < 247) result = "thieny";
			else if(degrees >= 247 && degrees < 292) result = "phucvi";
			else if(degrees >= 292 && degrees < 337) result = "sanhkhi";
		}else if(zodiac == Zodiac.ZODIAC.SUU){
			// Every row assigns each of the eight keys to exactly one sector, so each key appears
			// once per row.
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "lucsat";
			else if(degrees >=  22 && degrees <  67) result = "thieny";
			else if(degrees >=  67 && degrees < 112) result = "nguqui";
			else if(degrees >= 112 && degrees < 157) result = "hoahai";
			else if(degrees >= 157 && degrees < 202) result = "tuyetmenh";
			else if(degrees >= 202 && degrees < 247) result = "phuocduc";
			else if(degrees >= 247 && degrees < 292) result = "sanhkhi";
			else if(degrees >= 292 && degrees < 337) result = "phucvi";
		}else if(zodiac == Zodiac.ZODIAC.DAN){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "tuyetmenh";
			else if(degrees >=  22 && degrees <  67) result = "sanhkhi";
			else if(degrees >=  67 && degrees < 112) result = "hoahai";
			else if(degrees >= 112 && degrees < 157) result = "nguqui";
			else if(degrees >= 157 && degrees < 202) result = "lucsat";
			else if(degrees >= 202 && degrees < 247) result = "phucvi";
			else if(degrees >= 247 && degrees < 292) result = "thieny";
			else if(degrees >= 292 && degrees < 337) result = "phuocduc";
		}else if(zodiac == Zodiac.ZODIAC.MAO){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "sanhkhi";
			else if(degrees >=  22 && degrees <  67) result = "tuyetmenh";
			else if(degrees >=  67 && degrees < 112) result = "phuocduc";
			else if(degrees >= 112 && degrees < 157) result = "phucvi";
			else if(degrees >= 157 && degrees < 202) result = "thieny";
			else if(degrees >= 202 && degrees < 247) result = "nguqui";
			else if(degrees >= 247 && degrees < 292) result = "lucsat";
			else if(degrees >= 292 && degrees < 337) result = "hoahai";
		}else if(zodiac == Zodiac.ZODIAC.THIN){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "thieny";
			else if(degrees >=  22 && degrees <  67) result = "lucsat";
			else if(degrees >=  67 && degrees < 112) result = "phucvi";
			else if(degrees >= 112 && degrees < 157) result = "phuocduc";
			else if(degrees >= 157 && degrees < 202) result = "sanhkhi";
			else if(degrees >= 202 && degrees < 247) result = "hoahai";
			else if(degrees >= 247 && degrees < 292) result = "tuyetmenh";
			else if(degrees >= 292 && degrees < 337) result = "nguqui";
		}else if(zodiac == Zodiac.ZODIAC.TIJ){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "tuyetmenh";
			else if(degrees >=  22 && degrees <  67) result = "sanhkhi";
			else if(degrees >=  67 && degrees < 112) result = "hoahai";
			else if(degrees >= 112 && degrees < 157) result = "nguqui";
			else if(degrees >= 157 && degrees < 202) result = "lucsat";
			else if(degrees >= 202 && degrees < 247) result = "phucvi";
			else if(degrees >= 247 && degrees < 292) result = "thieny";
			else if(degrees >= 292 && degrees < 337) result = "phuocduc";
		}else if(zodiac == Zodiac.ZODIAC.NGO){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "phucvi";
			else if(degrees >=  22 && degrees <  67) result = "nguqui";
			else if(degrees >=  67 && degrees < 112) result = "thieny";
			else if(degrees >= 112 && degrees < 157) result = "sanhkhi";
			else if(degrees >= 157 && degrees < 202) result = "phuocduc";
			else if(degrees >= 202 && degrees < 247) result = "tuyetmenh";
			else if(degrees >= 247 && degrees < 292) result = "hoahai";
			else if(degrees >= 292 && degrees < 337) result = "lucsat";
		}else if(zodiac == Zodiac.ZODIAC.MUI){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "phuocduc";
			else if(degrees >=  22 && degrees <  67) result = "hoahai";
			else if(degrees >=  67 && degrees < 112) result = "sanhkhi";
			else if(degrees >= 112 && degrees < 157) result = "thieny";
			else if(degrees >= 157 && degrees < 202) result = "phucvi";
			else if(degrees >= 202 && degrees < 247) result = "lucsat";
			else if(degrees >= 247 && degrees < 292) result = "nguqui";
			else if(degrees >= 292 && degrees < 337) result = "tuyetmenh";
		}else if(zodiac == Zodiac.ZODIAC.THAN){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "nguqui";
			else if(degrees >=  22 && degrees <  67) result = "phucvi";
			else if(degrees >=  67 && degrees < 112) result = "lucsat";
			else if(degrees >= 112 && degrees < 157) result = "tuyetmenh";
			else if(degrees >= 157 && degrees < 202) result = "hoahai";
			else if(degrees >= 202 && degrees < 247) result = "sanhkhi";
			else if(degrees >= 247 && degrees < 292) result = "phuocduc";
			else if(degrees >= 292 && degrees < 337) result = "thieny";
		}else if(zodiac == Zodiac.ZODIAC.DAU){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "hoahai";
			else if(degrees >=  22 && degrees <  67) result = "phuocduc";
			else if(degrees >=  67 && degrees < 112) result = "tuyetmenh";
			else if(degrees >= 112 && degrees < 157) result = "lucsat";
			else if(degrees >= 157 && degrees < 202) result = "nguqui";
			else if(degrees >= 202 && degrees < 247) result = "thieny";
			else if(degrees >= 247 && degrees < 292) result = "phucvi";
			else if(degrees >= 292 && degrees < 337) result = "sanhkhi";
		}else if(zodiac == Zodiac.ZODIAC.TUAT){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "lucsat";
			else if(degrees >=  22 && degrees <  67) result = "thieny";
			else if(degrees >=  67 && degrees < 112) result = "nguqui";
			else if(degrees >= 112 && degrees < 157) result = "hoahai";
			else if(degrees >= 157 && degrees < 202) result = "tuyetmenh";
			else if(degrees >= 202 && degrees < 247) result = "phuocduc";
			else if(degrees >= 247 && degrees < 292) result = "sanhkhi";
			else if(degrees >= 292 && degrees < 337) result = "phucvi";
		}else if(zodiac == Zodiac.ZODIAC.HOI){
			// HOI is the last index; a zodiac value of 12 or more, or the -1 from
			// converBirthdayToZodiac, matches none of these branches.
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "tuyetmenh";
			else if(degrees >=  22 && degrees <  67) result = "sanhkhi";
			else if(degrees >=  67 && degrees < 112) result = "hoahai";
			else if(degrees >= 112 && degrees < 157) result = "nguqui";
			else if(degrees >= 157 && degrees < 202) result = "lucsat";
			else if(degrees >= 202 && degrees < 247) result = "phucvi";
			else if(degrees >= 247 && degrees < 292) result = "thieny";
			else if(degrees >= 292 && degrees < 337) result = "phuocduc";
		}
		
		return result;
	}
	
	/**
	 * Same sector layout and wrap-around as getZodiacByDegrees, but the second argument is a CUNG
	 * code as returned by convertBirthdaySexToCung, whatever its name says. Example:
	 * convertBirthdaySexToCung("Nam", "1990") gives KHAM, and degrees 350 then fall in the
	 * wrapping sector, giving "phucvi".
	 */
	public static String getCungByDegrees(float degrees, int zodiac) {
		// Also returned for the -1 that convertBirthdaySexToCung yields on an unrecognised sex,
		// and for angles outside 0 to 360.
		String result = "ic_quay";
		// The row sequences here match rows of getZodiacByDegrees (DOAI's row equals TYS's, KHAM's
		// equals NGO's, and so on), but each is written out separately, so a change to one table
		// does not carry over to the other.
		if(zodiac == Zodiac.CUNG.DOAI){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "hoahai";
			else if(degrees >=  22 && degrees <  67) result = "phuocduc";
			else if(degrees >=  67 && degrees < 112) result = "tuyetmenh";
			else if(degrees >= 112 && degrees < 157) result = "lucsat";
			else if(degrees >= 157 && degrees < 202) result = "nguqui";
			else if(degrees >= 202 && degrees < 247) result = "thieny";
			else if(degrees >= 247 && degrees < 292) result = "phucvi";
			else if(degrees >= 292 && degrees < 337) result = "sanhkhi";
		}else if(zodiac == Zodiac.CUNG.CANF){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "lucsat";
			else if(degrees >=  22 && degrees <  67) result = "thieny";
			else if(degrees >=  67 && degrees < 112) result = "nguqui";
			else if(degrees >= 112 && degrees < 157) result = "hoahai";
			else if(degrees >= 157 && degrees < 202) result = "tuyetmenh";
			else if(degrees >= 202 && degrees < 247) result = "phuocduc";
			else if(degrees >= 247 && degrees < 292) result = "sanhkhi";
			else if(degrees >= 292 && degrees < 337) result = "phucvi";
		}else if(zodiac == Zodiac.CUNG.KHON){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "tuyetmenh";
			else if(degrees >=  22 && degrees <  67) result = "sanhkhi";
			else if(degrees >=  67 && degrees < 112) result = "hoahai";
			else if(degrees >= 112 && degrees < 157) result = "nguqui";
			else if(degrees >= 157 && degrees < 202) result = "lucsat";
			else if(degrees >= 202 && degrees < 247) result = "phucvi";
			else if(degrees >= 247 && degrees < 292) result = "thieny";
			else if(degrees >= 292 && degrees < 337) result = "phuocduc";
		}else if(zodiac == Zodiac.CUNG.TON){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "sanhkhi";
			else if(degrees >=  22 && degrees <  67) result = "tuyetmenh";
			else if(degrees >=  67 && degrees < 112) result = "phuocduc";
			else if(degrees >= 112 && degrees < 157) result = "phucvi";
			else if(degrees >= 157 && degrees < 202) result = "thieny";
			else if(degrees >= 202 && degrees < 247) result = "nguqui";
			else if(degrees >= 247 && degrees < 292) result = "lucsat";
			else if(degrees >= 292 && degrees < 337) result = "hoahai";
		}else if(zodiac == Zodiac.CUNG.CHAN){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "thieny";
			else if(degrees >=  22 && degrees <  67) result = "lucsat";
			else if(degrees >=  67 && degrees < 112) result = "phucvi";
			else if(degrees >= 112 && degrees < 157) result = "phuocduc";
			else if(degrees >= 157 && degrees < 202) result = "sanhkhi";
			else if(degrees >= 202 && degrees < 247) result = "hoahai";
			else if(degrees >= 247 && degrees < 292) result = "tuyetmenh";
			else if(degrees >= 292 && degrees < 337) result = "nguqui";
		}else if(zodiac == Zodiac.CUNG.KHAM){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "phucvi";
			else if(degrees >=  22 && degrees <  67) result = "nguqui";
			else if(degrees >=  67 && degrees < 112) result = "thieny";
			else if(degrees >= 112 && degrees < 157) result = "sanhkhi";
			else if(degrees >= 157 && degrees < 202) result = "phuocduc";
			else if(degrees >= 202 && degrees < 247) result = "tuyetmenh";
			else if(degrees >= 247 && degrees < 292) result = "hoahai";
			else if(degrees >= 292 && degrees < 337) result = "lucsat";
		}else if(zodiac == Zodiac.CUNG.LY){
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "phuocduc";
			else if(degrees >=  22 && degrees <  67) result = "hoahai";
			else if(degrees >=  67 && degrees < 112) result = "sanhkhi";
			else if(degrees >= 112 && degrees < 157) result = "thieny";
			else if(degrees >= 157 && degrees < 202) result = "phucvi";
			else if(degrees >= 202 && degrees < 247) result = "lucsat";
			else if(degrees >= 247 && degrees < 292) result = "nguqui";
			else if(degrees >= 292 && degrees < 337) result = "tuyetmenh";
		}else if(zodiac == Zodiac.CUNG.CANS){
			// CANS is the last branch; since CUNG codes run 1 to 8 and each has its own branch,
			// every code from convertBirthdaySexToCung reaches exactly one row.
			if((degrees >= 0 && degrees <  22) || (degrees >= 337 && degrees <= 360)) result = "nguqui";
			else if(degrees >=  22 && degrees <  67) result = "phucvi";
			else if(degrees >=  67 && degrees < 112) result = "lucsat";
			else if(degrees >= 112 && degrees < 157) result = "tuyetmenh";
			else if(degrees >= 157 && degrees < 202) result = "hoahai";
			else if(degrees >= 202 && degrees < 247) result = "sanhkhi";
			else if(degrees >= 247 && degrees < 292) result = "phuocduc";
			else if(degrees >= 292 && degrees < 337) result = "thieny";
		}
		
		return result;
	}
}
