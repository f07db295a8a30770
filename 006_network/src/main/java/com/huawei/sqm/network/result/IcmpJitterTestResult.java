/*
 * Holds one ICMP jitter test's delay, jitter and packet-loss statistics as a persistable entity
 * and turns them into a row for the batch insert into tbl_data_res_3030_0. Callers fill the fields
 * through the setters, call calculate to derive the loss count and loss ratios from the probe
 * counts, and then read getPropertySql and getValueSql. getPropertySql gives the fixed INSERT
 * prefix and column list, and getValueSql gives one parenthesised value tuple, so several results'
 * tuples can follow a single prefix. equals and hashCode cover the inherited state plus every
 * field here.
 */
package com.huawei.sqm.network.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.sqm.common.BatchInsertAbleData;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.common.TestResult;
import com.huawei.sqm.persistence.SqmEntity;

import java.util.Locale;

@SqmEntity
public class IcmpJitterTestResult extends TestResult implements BatchInsertAbleData {
    /**
     * Scale factor that turns a loss fraction into a percentage; it is a float, so the ratio
     * arithmetic in calculate is done in float precision.
     */
    private static final float PERCENTAGE = 100f;
    /**
     * Start value of packetLossRatioSD and the value calculate resets it to, so a test with zero
     * sent probes reports 100 percent.
     */
    private static final float PACKETLOSSRATIO_SD = 100f;

    /**
     * Thirty-five placeholders, matched by position to the thirty-five columns in PROPERTY_SQL:
     * seven integers for the inherited ids, time and enum ordinals, sixteen floats for delay and
     * jitter statistics, then a mix in which each %d takes an int field and each %f a double or
     * float. Any column added to or removed from one string must change the other and the argument
     * list in getValueSql in the same place.
     */
    private static final String VALUE_SQL =
            "(%d,%d,%d,%d,%d,%d,%d, %f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%d,%f,%d,%f,%f,%f,%d,%d,%d,%f,%f,%f)";
    /**
     * Column order here is the contract with VALUE_SQL; the text ends at VALUES so tuples from
     * getValueSql can be appended directly.
     */
    private static final String PROPERTY_SQL = "INSERT INTO tbl_data_res_3030_0 "
            + "( res_ins_id, insert_time_id, r3030_i10044, time_id, r3030_i10033,"
            + " r3030_i10031, r3030_i10032, r3030_i10001, r3030_i10015, r3030_i10016, "
            + "r3030_i10017, r3030_i10002, r3030_i10018, r3030_i10019, r3030_i10020, "
            + "r3030_i10021, r3030_i10022, r3030_i10023, r3030_i10024, r3030_i10025, "
            + "r3030_i10026, r3030_i10027, r3030_i10028, r3030_i10003, r3030_i10004, "
            + "r3030_i10005, r3030_i10006, r3030_i10007, r3030_i10011, r3030_i10013, "
            + "r3030_i10014,r3030_i10012, r3030_i10008, r3030_I10009, r3030_i10010 ) VALUES ";
    private String destAddress; // 目的地址
    /**
     * Every statistic starts at -1 and keeps that value until its setter runs, and getValueSql
     * writes whatever value is present, so an unset field is stored as -1.
     */
    private double delay = -1;   // 平均延时
    private double maxDelay = -1;   // 最大延时
    private double minDelay = -1;   // 最小延时
    private double medianRtt = -1;   // 延时中位数
    private double i95PercentileRtt = -1;   // 延时95分位值
    private double i99PercentileRtt = -1;   // 延时99分位值
    private double jitter = -1;   // 平均Jitter
    private double jitterMax = -1;   // Jitter最大值
    private double jitterMin = -1;   // Jitter最小值
    private double medianJitter = -1;   // Jitter中位数
    private double i95PercentileJitter = -1;   // Jitter95%分位值
    private double i99PercentileJitter = -1;   // Jitter99%分位值
    /**
     * Not among the inserted columns; it only reaches the row through lossPkts, packetLossRatio
     * and packetLossRatioSD as derived by calculate.
     */
    private int sentProbes = -1;    // 发送总包数
    private int probeResponses = -1;    // 响应总包数
    /**
     * Overwritten by calculate, so a value given through setLossPkts only lasts until calculate
     * runs.
     */
    private int lossPkts = -1;  // 丢包数
    private double packetLossRatio = -1;    // 丢包率
    /**
     * A count, not a ratio; calculate scales it by sentProbes into packetLossRatioSD, and a
     * negative value yields -1 there.
     */
    private int packetLossSD = -1;
    /**
     * Float, unlike the other ratios, so it is formatted and hashed as a float.
     */
    private float packetLossRatioSD = PACKETLOSSRATIO_SD;
    private double avgJitterSD = -1;
    private double maxJitterSD = -1;
    private double minJitterSD = -1;
    private double avgJitterDS = -1;
    private double maxJitterDS = -1;
    private double minJitterDS = -1;
    /**
     * These three counters have no -1 default, so they start at 0 and are inserted as 0 when never
     * set.
     */
    private int numOfOutThresholdDelay;   // 超出延时门限次数
    private int numOfOutThresholdJitter;   // 超出抖动门限次数
    private int numOfOutThresholdLossRatio;   // 超出丢包率门限次数

    /**
     * Hidden from JSON because it is fixed by the class rather than carried as data.
     */
    @JsonIgnore
    public EnumTestType getTestType() {
        return EnumTestType.ICMPJITTER;
    }

    /**
     * Same string for every instance, so one prefix can serve a batch of rows of this type.
     */
    @JsonIgnore
    public String getPropertySql() {
        return PROPERTY_SQL;
    }

    /**
     * Must be called after calculate, otherwise lossPkts and the loss ratios still hold their
     * defaults or setter values.
     */
    @JsonIgnore
    public String getValueSql() {
        // Locale.ENGLISH forces a dot as decimal separator; a locale using a comma would add extra
        // commas inside the tuple and shift every value. The first four inherited getters fill %d
        // slots, so they must return integral types or String.format throws
        // IllegalFormatConversionException. The three enums are stored by ordinal, so reordering
        // their constants changes stored meaning. jitter, packetLossRatio and packetLossRatioSD
        // are each passed twice because they fill two columns each. %f prints six decimals, so -1
        // becomes -1.000000.
        return String.format(Locale.ENGLISH, VALUE_SQL, getResInsId(), getInsertTimeId(), getTestId(), getTestTime(),
                getCompletions().ordinal(), getResultState().ordinal(), getTestFinished().ordinal(),
                delay, medianRtt, i95PercentileRtt, i99PercentileRtt,
                jitter, jitterMax, jitterMin, medianJitter, i95PercentileJitter, i99PercentileJitter,
                avgJitterSD, maxJitterSD, minJitterSD, avgJitterDS, maxJitterDS, minJitterDS,
                lossPkts, packetLossRatio, packetLossSD, packetLossRatioSD, maxDelay, minDelay,
                numOfOutThresholdDelay, numOfOutThresholdJitter, numOfOutThresholdLossRatio,
                jitter, packetLossRatio, packetLossRatioSD);
    }

    /**
     * 计算结果的统计值
     */

    public void calculate() {
        // 计算丢包数
        lossPkts = sentProbes - probeResponses;
        // Both ratios are preset to 100 so that zero sent probes is reported as total loss; this
        // also discards any ratio set earlier through a setter.
        packetLossRatio = PERCENTAGE;
        packetLossRatioSD = PACKETLOSSRATIO_SD;
        // 发送包数不为0时才计算丢包率
        if (0 != Float.compare(sentProbes, 0)) {
            // Example: sentProbes 10, packetLossSD 1 gives 1 * 100f / 10 = 10.0; packetLossSD -1
            // gives -1 regardless of sentProbes.
            packetLossRatioSD = (packetLossSD < 0) ? -1 : packetLossSD * PERCENTAGE / sentProbes;
            // Example: sentProbes 10, probeResponses 8 gives lossPkts 2 and 2 * 100f / 10 = 20.0;
            // the product is float, widened to double only on assignment.
            packetLossRatio = lossPkts * PERCENTAGE / sentProbes;
        }
    }

    public String getDestAddress() {
        return this.destAddress;
    }

    public double getDelay() {
        return this.delay;
    }

    public double getMaxDelay() {
        return this.maxDelay;
    }

    public double getMinDelay() {
        return this.minDelay;
    }

    public double getMedianRtt() {
        return this.medianRtt;
    }

    public double getI95PercentileRtt() {
        return this.i95PercentileRtt;
    }

    public double getI99PercentileRtt() {
        return this.i99PercentileRtt;
    }

    public double getJitter() {
        return this.jitter;
    }

    public double getJitterMax() {
        return this.jitterMax;
    }

    public double getJitterMin() {
        return this.jitterMin;
    }

    public double getMedianJitter() {
        return this.medianJitter;
    }

    public double getI95PercentileJitter() {
        return this.i95PercentileJitter;
    }

    public double getI99PercentileJitter() {
        return this.i99PercentileJitter;
    }

    public int getSentProbes() {
        return this.sentProbes;
    }

    public int getProbeResponses() {
        return this.probeResponses;
    }

    public int getLossPkts() {
        return this.lossPkts;
    }

    public double getPacketLossRatio() {
        return this.packetLossRatio;
    }

    public int getPacketLossSD() {
        return this.packetLossSD;
    }

    public float getPacketLossRatioSD() {
        return this.packetLossRatioSD;
    }

    public double getAvgJitterSD() {
        return this.avgJitterSD;
    }

    public double getMaxJitterSD() {
        return this.maxJitterSD;
    }

    public double getMinJitterSD() {
        return this.minJitterSD;
    }

    public double getAvgJitterDS() {
        return this.avgJitterDS;
    }

    public double getMaxJitterDS() {
        return this.maxJitterDS;
    }

    public double getMinJitterDS() {
        return this.minJitterDS;
    }

    public int getNumOfOutThresholdDelay() {
        return this.numOfOutThresholdDelay;
    }

    public int getNumOfOutThresholdJitter() {
        return this.numOfOutThresholdJitter;
    }

    public int getNumOfOutThresholdLossRatio() {
        return this.numOfOutThresholdLossRatio;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public void setMaxDelay(double maxDelay) {
        this.maxDelay = maxDelay;
    }

    public void setMinDelay(double minDelay) {
        this.minDelay = minDelay;
    }

    public void setMedianRtt(double medianRtt) {
        this.medianRtt = medianRtt;
    }

    public void setI95PercentileRtt(double i95PercentileRtt) {
        this.i95PercentileRtt = i95PercentileRtt;
    }

    public void setI99PercentileRtt(double i99PercentileRtt) {
        this.i99PercentileRtt = i99PercentileRtt;
    }

    public void setJitter(double jitter) {
        this.jitter = jitter;
    }

    public void setJitterMax(double jitterMax) {
        this.jitterMax = jitterMax;
    }

    public void setJitterMin(double jitterMin) {
        this.jitterMin = jitterMin;
    }

    public void setMedianJitter(double medianJitter) {
        this.medianJitter = medianJitter;
    }

    public void setI95PercentileJitter(double i95PercentileJitter) {
        this.i95PercentileJitter = i95PercentileJitter;
    }

    public void setI99PercentileJitter(double i99PercentileJitter) {
        this.i99PercentileJitter = i99PercentileJitter;
    }

    /**
     * Needs to be set, together with probeResponses and packetLossSD, before calculate, which
     * reads all three.
     */
    public void setSentProbes(int sentProbes) {
        this.sentProbes = sentProbes;
    }

    public void setProbeResponses(int probeResponses) {
        this.probeResponses = probeResponses;
    }

    /**
     * calculate replaces this value with sentProbes minus probeResponses.
     */
    public void setLossPkts(int lossPkts) {
        this.lossPkts = lossPkts;
    }

    /**
     * calculate replaces this value, with 100 when sentProbes is 0.
     */
    public void setPacketLossRatio(double packetLossRatio) {
        this.packetLossRatio = packetLossRatio;
    }

    public void setPacketLossSD(int packetLossSD) {
        this.packetLossSD = packetLossSD;
    }

    /**
     * calculate replaces this value, with 100 when sentProbes is 0 and with -1 when packetLossSD
     * is negative.
     */
    public void setPacketLossRatioSD(float packetLossRatioSD) {
        this.packetLossRatioSD = packetLossRatioSD;
    }

    public void setAvgJitterSD(double avgJitterSD) {
        this.avgJitterSD = avgJitterSD;
    }

    public void setMaxJitterSD(double maxJitterSD) {
        this.maxJitterSD = maxJitterSD;
    }

    public void setMinJitterSD(double minJitterSD) {
        this.minJitterSD = minJitterSD;
    }

    public void setAvgJitterDS(double avgJitterDS) {
        this.avgJitterDS = avgJitterDS;
    }

    public void setMaxJitterDS(double maxJitterDS) {
        this.maxJitterDS = maxJitterDS;
    }

    public void setMinJitterDS(double minJitterDS) {
        this.minJitterDS = minJitterDS;
    }

    public void setNumOfOutThresholdDelay(int numOfOutThresholdDelay) {
        this.numOfOutThresholdDelay = numOfOutThresholdDelay;
    }

    public void setNumOfOutThresholdJitter(int numOfOutThresholdJitter) {
        this.numOfOutThresholdJitter = numOfOutThresholdJitter;
    }

    public void setNumOfOutThresholdLossRatio(int numOfOutThresholdLossRatio) {
        this.numOfOutThresholdLossRatio = numOfOutThresholdLossRatio;
    }

    @Override
    public String toString() {
        // Lists only this class's fields, not the inherited TestResult state, even though equals
        // and hashCode include that state.
        return "IcmpJitterTestResult(destAddress=" + this.getDestAddress() + ", delay=" + this.getDelay()
                + ", maxDelay=" + this.getMaxDelay() + ", minDelay=" + this.getMinDelay() + ", medianRtt="
                + this.getMedianRtt() + ", i95PercentileRtt=" + this.getI95PercentileRtt() + ", i99PercentileRtt="
                + this.getI99PercentileRtt() + ", jitter=" + this.getJitter()
                + ", jitterMax=" + this.getJitterMax() + ", jitterMin=" + this.getJitterMin()
                + ", medianJitter=" + this.getMedianJitter() + ", i95PercentileJitter="
                + this.getI95PercentileJitter() + ", i99PercentileJitter=" + this.getI99PercentileJitter()
                + ", sentProbes=" + this.getSentProbes() + ", probeResponses=" + this.getProbeResponses()
                + ", lossPkts=" + this.getLossPkts() + ", packetLossRatio=" + this.getPacketLossRatio()
                + ", packetLossSD=" + this.getPacketLossSD() + ", packetLossRatioSD="
                + this.getPacketLossRatioSD() + ", avgJitterSD=" + this.getAvgJitterSD()
                + ", maxJitterSD=" + this.getMaxJitterSD() + ", minJitterSD=" + this.getMinJitterSD()
                + ", avgJitterDS=" + this.getAvgJitterDS() + ", maxJitterDS=" + this.getMaxJitterDS()
                + ", minJitterDS=" + this.getMinJitterDS() + ", numOfOutThresholdDelay="
                + this.getNumOfOutThresholdDelay() + ", numOfOutThresholdJitter="
                + this.getNumOfOutThresholdJitter() + ", numOfOutThresholdLossRatio="
                + this.getNumOfOutThresholdLossRatio() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IcmpJitterTestResult)) {
            return false;
        } else {
            IcmpJitterTestResult other = (IcmpJitterTestResult) o;
            // Asks the other object whether it accepts this class, so a subclass overriding
            // canEqual cannot compare equal to a plain instance in one direction only.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                // Null-safe comparison of destAddress: leaving the labelled block means equal,
                // falling through to return false means one side is null or the strings differ.
                destAddressCheck:
                {
                    Object this$destAddress = this.getDestAddress();
                    Object other$destAddress = other.getDestAddress();
                    if (this$destAddress == null) {
                        if (other$destAddress == null) {
                            break destAddressCheck;
                        }
                    } else if (this$destAddress.equals(other$destAddress)) {
                        break destAddressCheck;
                    }

                    return false;
                }

                // Double.compare is used instead of == so NaN equals NaN and 0.0 differs from
                // -0.0, matching the bit patterns hashCode uses.
                if (Double.compare(this.getDelay(), other.getDelay()) != 0) {
                    return false;
                } else if (Double.compare(this.getMaxDelay(), other.getMaxDelay()) != 0) {
                    return false;
                } else if (Double.compare(this.getMinDelay(), other.getMinDelay()) != 0) {
                    return false;
                } else if (Double.compare(this.getMedianRtt(), other.getMedianRtt()) != 0) {
                    return false;
                } else if (Double.compare(this.getI95PercentileRtt(), other.getI95PercentileRtt()) != 0) {
                    return false;
                } else if (Double.compare(this.getI99PercentileRtt(), other.getI99PercentileRtt()) != 0) {
                    return false;
                } else if (Double.compare(this.getJitter(), other.getJitter()) != 0) {
                    return false;
                } else if (Double.compare(this.getJitterMax(), other.getJitterMax()) != 0) {
                    return false;
                } else if (Double.compare(this.getJitterMin(), other.getJitterMin()) != 0) {
                    return false;
                } else if (Double.compare(this.getMedianJitter(), other.getMedianJitter()) != 0) {
                    return false;
                } else if (Double.compare(this.getI95PercentileJitter(), other.getI95PercentileJitter()) != 0) {
                    return false;
                } else if (Double.compare(this.getI99PercentileJitter(), other.getI99PercentileJitter()) != 0) {
                    return false;
                } else if (this.getSentProbes() != other.getSentProbes()) {
                    return false;
                } else if (this.getProbeResponses() != other.getProbeResponses()) {
                    return false;
                } else if (this.getLossPkts() != other.getLossPkts()) {
                    return false;
                } else if (Double.compare(this.getPacketLossRatio(), other.getPacketLossRatio()) != 0) {
                    return false;
                } else if (this.getPacketLossSD() != other.getPacketLossSD()) {
                    return false;
                } else if (Float.compare(this.getPacketLossRatioSD(), other.getPacketLossRatioSD()) != 0) {
                    return false;
                } else if (Double.compare(this.getAvgJitterSD(), other.getAvgJitterSD()) != 0) {
                    return false;
                } else if (Double.compare(this.getMaxJitterSD(), other.getMaxJitterSD()) != 0) {
                    return false;
                } else if (Double.compare(this.getMinJitterSD(), other.getMinJitterSD()) != 0) {
                    return false;
                } else if (Double.compare(this.getAvgJitterDS(), other.getAvgJitterDS()) != 0) {
                    return false;
                } else if (Double.compare(this.getMaxJitterDS(), other.getMaxJitterDS()) != 0) {
                    return false;
                } else if (Double.compare(this.getMinJitterDS(), other.getMinJitterDS()) != 0) {
                    return false;
                } else if (this.getNumOfOutThresholdDelay() != other.getNumOfOutThresholdDelay()) {
                    return false;
                } else if (this.getNumOfOutThresholdJitter() != other.getNumOfOutThresholdJitter()) {
                    return false;
                } else {
                    // Reaching here means every earlier check matched, so the last counter alone
                    // decides the result.
                    return this.getNumOfOutThresholdLossRatio() == other.getNumOfOutThresholdLossRatio();
                }
            }
        }
    }

    /**
     * Returns true for this class and any subclass; subclasses that add fields are expected to
     * override it so equals stays symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof IcmpJitterTestResult;
    }


    @Override
    public int hashCode() {
        int PRIME = 59;
        // Starts from the inherited hash so objects equal by equals, which also checks
        // super.equals, hash alike.
        int result = super.hashCode();
        Object $destAddress = this.getDestAddress();
        // A null destAddress contributes the fixed 43 so nulls hash consistently without a call on
        // null.
        result = result * 59 + ($destAddress == null ? 43 : $destAddress.hashCode());
        long $delay = Double.doubleToLongBits(this.getDelay());
        // Folds the 64-bit pattern into 32 bits by XOR of the high half with the low half before
        // the int cast, the same fold Double.hashCode uses.
        result = result * 59 + (int) ($delay >>> 32 ^ $delay);
        long $maxDelay = Double.doubleToLongBits(this.getMaxDelay());
        result = result * 59 + (int) ($maxDelay >>> 32 ^ $maxDelay);
        long $minDelay = Double.doubleToLongBits(this.getMinDelay());
        result = result * 59 + (int) ($minDelay >>> 32 ^ $minDelay);
        long $medianRtt = Double.doubleToLongBits(this.getMedianRtt());
        result = result * 59 + (int) ($medianRtt >>> 32 ^ $medianRtt);
        long $i95PercentileRtt = Double.doubleToLongBits(this.getI95PercentileRtt());
        result = result * 59 + (int) ($i95PercentileRtt >>> 32 ^ $i95PercentileRtt);
        long $i99PercentileRtt = Double.doubleToLongBits(this.getI99PercentileRtt());
        result = result * 59 + (int) ($i99PercentileRtt >>> 32 ^ $i99PercentileRtt);
        long $jitter = Double.doubleToLongBits(this.getJitter());
        result = result * 59 + (int) ($jitter >>> 32 ^ $jitter);
        long $jitterMax = Double.doubleToLongBits(this.getJitterMax());
        result = result * 59 + (int) ($jitterMax >>> 32 ^ $jitterMax);
        long $jitterMin = Double.doubleToLongBits(this.getJitterMin());
        result = result * 59 + (int) ($jitterMin >>> 32 ^ $jitterMin);
        long $medianJitter = Double.doubleToLongBits(this.getMedianJitter());
        result = result * 59 + (int) ($medianJitter >>> 32 ^ $medianJitter);
        long $i95PercentileJitter = Double.doubleToLongBits(this.getI95PercentileJitter());
        result = result * 59 + (int) ($i95PercentileJitter >>> 32 ^ $i95PercentileJitter);
        long $i99PercentileJitter = Double.doubleToLongBits(this.getI99PercentileJitter());
        result = result * 59 + (int) ($i99PercentileJitter >>> 32 ^ $i99PercentileJitter);
        // Int fields are added unchanged; the multiply by 59 lets int overflow wrap, which is
        // harmless for a hash.
        result = result * 59 + this.getSentProbes();
        result = result * 59 + this.getProbeResponses();
        result = result * 59 + this.getLossPkts();
        long $packetLossRatio = Double.doubleToLongBits(this.getPacketLossRatio());
        result = result * 59 + (int) ($packetLossRatio >>> 32 ^ $packetLossRatio);
        result = result * 59 + this.getPacketLossSD();
        // floatToIntBits gives the same bits Float.compare distinguishes, so the hash agrees with
        // equals for NaN and negative zero.
        result = result * 59 + Float.floatToIntBits(this.getPacketLossRatioSD());
        long $avgJitterSD = Double.doubleToLongBits(this.getAvgJitterSD());
        result = result * 59 + (int) ($avgJitterSD >>> 32 ^ $avgJitterSD);
        long $maxJitterSD = Double.doubleToLongBits(this.getMaxJitterSD());
        result = result * 59 + (int) ($maxJitterSD >>> 32 ^ $maxJitterSD);
        long $minJitterSD = Double.doubleToLongBits(this.getMinJitterSD());
        result = result * 59 + (int) ($minJitterSD >>> 32 ^ $minJitterSD);
        long $avgJitterDS = Double.doubleToLongBits(this.getAvgJitterDS());
        result = result * 59 + (int) ($avgJitterDS >>> 32 ^ $avgJitterDS);
        long $maxJitterDS = Double.doubleToLongBits(this.getMaxJitterDS());
        result = result * 59 + (int) ($maxJitterDS >>> 32 ^ $maxJitterDS);
        long $minJitterDS = Double.doubleToLongBits(this.getMinJitterDS());
        result = result * 59 + (int) ($minJitterDS >>> 32 ^ $minJitterDS);
        result = result * 59 + this.getNumOfOutThresholdDelay();
        result = result * 59 + this.getNumOfOutThresholdJitter();
        result = result * 59 + this.getNumOfOutThresholdLossRatio();
        // Field order here must follow equals only in content, not order, but every field compared
        // in equals must also be mixed in here.
        return result;
    }
}
