package com.huawei.sqm;

/**
 * Tool class, defining different number constants, this class shouldn't be
 * instantiated.
 */
public final class NumberConstant {

    /**
     * first elements of list
     */
    public static final int FIRST_ELEMENT = 0;

    /**
     * ZERO and FIRST_ELEMENT are both 0, so either gives the same value wherever an int is
     * expected.
     */
    public static final int ZERO = 0;

    public static final int ONE = 1;

    public static final int TWO = 2;

    public static final int THREE = 3;

    public static final int FOUR = 4;

    public static final int FIVE = 5;

    public static final int SIX = 6;

    public static final int SEVEN = 7;

    public static final int EIGHT = 8;

    public static final int NINE = 9;

    public static final int TEN = 10;

    public static final int ELEVEN = 11;

    public static final int TWELVE = 12;

    public static final int THIRTEEN = 13;

    public static final int FOURTEEN = 14;

    public static final int FIFTEEN = 15;

    public static final int SIXTEEN = 16;

    public static final int SEVENTEEN = 17;

    public static final int EIGHTEEN = 18;

    public static final int NINETEEN = 19;

    public static final int TWENTY = 20;

    /**
     * The named values are not a complete run: 21, 22 and 27 have no constant here.
     */
    public static final int TWENTY_THREE = 23;

    public static final int TWENTY_FOUR = 24;

    public static final int TWENTYFIVE = 25;

    public static final int TWENTY_SIX = 26;

    public static final int TWENTY_EIGHT = 28;

    /**
     * THIRIY is the exact identifier that callers compile against, so renaming it breaks every
     * reference.
     */
    public static final int THIRIY = 30;

    public static final int FIFTY = 50;

    /**
     * Declared out of numeric order; FOURTY_EIGHT is 48, below FIFTY.
     */
    public static final int FOURTY_EIGHT = 48;

    /**
     * Same value as HUNDRED; the two are interchangeable.
     */
    public static final int ONE_ZERO_ZERO = 100;

    public static final int TWO_FIVE_TWO = 252;

    public static final int TWO_FIVE_THREE = 253;

    public static final int TWO_FIVE_FOUR = 254;

    public static final int TWO_FIVE_FIVE = 255;

    public static final int TWO_FIVE_SIX = 256;

    public static final int EIGHT_HUNDRED = 800;

    /**
     * Constant of thousand integer
     */
    public static final int ONE_ZERO_ZERO_ZERO = 1000;

    /**
     * Constant of tenthousand float
     */
    public static final float ONE_ZERO_ZERO_ZERO_ZERO = 10000;

    /**
     * Constant of fivethousand
     */
    public static final int FIVE_ZERO_ZER0_ZER0 = 5000;

    /**
     * Constant of threethousand
     */
    public static final int THREE_ZERO_ZER0_ZER0 = 3000;

    /**
     * Constant of a million
     */
    public static final int MILLION = 1000000;

    /**
     * Radix sixteen
     */
    public static final int RADIX_OF_SIXTEEN = 16;

    /**
     * Constant hundred integer type
     */
    public static final int HUNDRED = 100;

    /**
     * Constant of thousand double 1000.0
     */
    public static final double THOUSAND_DOUBLE = 1000.0;

    /**
     * Constant of thousand int 1000
     */
    public static final int THOUSAND_INT = 1000;

    /**
     * Typed long, so an int multiplied by it is computed in long arithmetic: 3000000 *
     * THOUSAND_LONG gives 3000000000, which would overflow an int multiply. THOUSAND holds the
     * same value.
     */
    public static final long THOUSAND_LONG = 1000L;

    /**
     * Constant of one thousand long: 1000
     */
    public static final long THOUSAND = 1000L;

    /**
     * Constant of two thousand long: 2000
     */
    public static final long TWO_THOUSAND = 2000L;

    /**
     * Constant of ten double: 10.0
     */
    public static final double DOUBLE_TEN = 10.0d;

    /**
     * Constant hundred float type
     */
    public static final float FLOAT_HUNDRED = 100.0f;

    /**
     * Constant of negative number
     */
    public static final int NEGATIVE_CONST = -1;

    /**
     * max port
     */
    public static final int MAX_PORT_NUMBER = 65535;

    /**
     * Byte count to kilobyte. According to information technology, the kilobyte
     * is measured as 1024 bytes
     */
    public static final int BYTE_NUMBER = 1024;

    /**
     * max mask
     */
    public static final int MAX_MASK = 32;
    
    /**
     * number of String.toCharArray
     */
    public static final int CHAR_NUM  = 32;
    
    /**
     * length times 2
     */
    public static final int LENGTH_TIMES = 2;
    /**
     * num 2 bit shift
     */
    public static final int SHIFT_BIT_2 = 2;
    
    /**
     * num 4 bit shift
     */
    public static final int SHIFT_BIT_4 = 4;

    /**
     * num 6 bit shift
     */
    public static final int SHIFT_BIT_6 = 6;

    /**
     * 0x00 num 
     */
    public static final int OX00 = 0x00;

    /**
     * 0x7F num 
     */
    public static final int OX7F = 0x7F;

    /**
     * 0xE0 num 
     */
    public static final int OXE0 = 0xE0;

    /**
     * 0xC0 num 
     */
    public static final int OXC0 = 0xC0;

    /**
     * 0x80 num 
     */
    public static final int OX80 = 0x80;

    /**
     * 0x3F num 
     */
    public static final int OX3F = 0x3F;

    /**
     * 0x07 num 
     */
    public static final int OX07 = 0x07;

    /**
     * 0xF0 num 
     */
    public static final int OXF0 = 0xF0;

    /**
     * 0x0F num 
     */
    public static final int OX0F = 0x0F;

    /**
     * The private constructor and final class together keep this a holder of static values only:
     * it cannot be instantiated or subclassed.
     */
    private NumberConstant() {
    }
}
