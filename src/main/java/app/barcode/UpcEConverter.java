package app.barcode;

public final class UpcEConverter extends UpcEanBase{

	
	public static final int[][] upcEPatterns = {
            { 56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, 
            {  7, 11, 13, 14, 19, 25, 28, 21, 22, 26}
        };

	/**
	 * Converts a UPC-E code to a UPC-A code.
	 * @param upce UPC-E code as string of digits: number system digit, six digits and an optional check digit
	 * @return UPC-A code as string of digits
	 */
	public static String convertUpcA(String upce) {
		// Needs at least 7 characters: the number system digit plus six digits, which are copied
		// out here.
		char[] upceChars = new char[6];
		upce.getChars(1, 7, upceChars, 0);

		StringBuilder result = new StringBuilder(12);
		result.append(upce.charAt(0));

		char lastChar = upceChars[5];
		// The sixth digit decides where the zeros are inserted. Example: "0123450" ends in '0', so
		// it becomes "0" + "12" + "0" + "0000" + "345" = "01200000345".
		switch (lastChar) {
		case '0':
		case '1':
		case '2':
			result.append(upceChars, 0, 2);
			result.append(lastChar);
			result.append("0000");
			result.append(upceChars, 2, 3);
			break;
		case '3':
			result.append(upceChars, 0, 3);
			result.append("00000");
			result.append(upceChars, 3, 2);
			break;
		case '4':
			result.append(upceChars, 0, 4);
			result.append("00000");
			result.append(upceChars[4]);
			break;
		default:
			result.append(upceChars, 0, 5);
			result.append("0000");
			result.append(lastChar);
			break;
		}

		
		// The check digit is carried over only when present; otherwise the result has 11 digits.
		if (upce.length() >= 8) {
			result.append(upce.charAt(7));
		}
		return result.toString();

	}

}
