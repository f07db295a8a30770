/*
 * Holds the measurements of one TWAMP test run and turns them into one row of a batch SQL insert.
 * Callers fill the raw fields through setters or JSON, then call calculate to derive the loss
 * count, the three loss ratios and the jitter peaks of each direction. After that, getPropertySql
 * supplies the INSERT header and getValueSql supplies one parenthesised value tuple. Most
 * measurement fields start at -1, which the tuple stores as NULL. The loss ratios start at 100 and
 * the threshold counters at 0, so those are written as numbers even when never set.
 */
package com.huawei.sqm.network.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.sqm.common.BatchInsertAbleData;
import com.huawei.sqm.common.EnumTestType;
import com.huawei.sqm.common.TestResult;
import com.huawei.sqm.persistence.SqmEntity;
import com.huawei.sqm.persistence.SqmTransient;

import java.util.Locale;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** 
 * 类名: TwampTestResult <br/> 功能描述: <br/> Twamp结果
 */
@SqmEntity
@Data
@EqualsAndHashCode(callSuper = true)
public class TwampTestResult extends TestResult implements BatchInsertAbleData {
    /**
     * 百分比
     */
    private static final float PERCENTAGE = 100;

    /**
     * 转发丢包率
     */
    private static final float PACT_LOSS_RATIO = 100;

    /**
     * 占位符个数 55
     */
    private static final String VALUE_SQL =
            "(%d,%d,%d,%d,%d,%d,%d,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%d,%f,%f,%f,%d,%d,%d,%d,%d,%d,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%f,%d,%d)";

    /**
     * Propertysql语句
     */
    private static final String PROPERTY_SQL = "INSERT INTO tbl_data_res_3020_0"
            + " ( res_ins_id, insert_time_id, r3020_i10044, time_id, r3020_i10047, r3020_i10045, r3020_i10046, "
            + "r3020_i10002, r3020_i10008, r3020_i10015, r3020_i10038, r3020_i10042, r3020_i10043, r3020_i10003, "
            + "r3020_i10009, r3020_i10016, r3020_i10039, r3020_i10040, r3020_i10041, r3020_i10032, r3020_i10034, "
            + "r3020_i10035, r3020_i10033, r3020_i10036, r3020_i10037, r3020_i10005, r3020_i10013, r3020_i10001, "
            + "r3020_i10004, r3020_i10006, r3020_i10020, r3020_i10022, r3020_i10023, r3020_i10021, r3020_i10024, "
            + "r3020_i10025, r3020_i10026, r3020_i10027, r3020_i10028, r3020_i10029, r3020_i10030, r3020_i10031, "
            + "r3020_i10011, r3020_i10018, r3020_i10007, r3020_i10014, r3020_i10010, r3020_i10017, r3020_i10012, "
            + "r3020_i10019,r3020_i10050, r3020_i10051, r3020_i10052,r3020_i10059,r3020_i10060) VALUES ";

    /**
     * 测试数据(所有-1.0屏蔽)
     */
    @SqmTransient
    private int timeType = -1;
    /**
     * The RTT statistics are copied straight into the tuple right after its seven leading integer
     * columns, in the order delay, rttMax, rttMin, medianRtt, then the 95th and 99th percentile.
     * Any of them left at -1.0 is stored as NULL.
     */
    private double rttMax = -1.0;
    private double rttMin = -1.0;
    private double delay = -1.0;
    private double medianRtt = -1.0;
    private double i95PercentileRtt = -1.0;
    private double i99PercentileRtt = -1.0;

    /**
     * The SD peak fields feed only calculate, where jitterPeak folds the max pair into maxJitterSD
     * and the min pair into minJitterSD. getValueSql writes none of them.
     */
    @SqmTransient
    private double maxOfPositivesSD = -1.0;
    @SqmTransient
    private double minOfPositivesSD = -1.0;
    @SqmTransient
    private double avgOfPositivesSD = -1.0;
    @SqmTransient
    private double maxOfNegativesSD = -1.0;
    @SqmTransient
    private double minOfNegativesSD = -1.0;
    @SqmTransient
    private double avgOfNegativesSD = -1.0;

    /**
     * The DS peaks play the same role for the other direction: calculate folds them into
     * maxJitterDS and minJitterDS.
     */
    @SqmTransient
    private double maxOfPositivesDS = -1.0;
    @SqmTransient
    private double minOfPositivesDS = -1.0;
    @SqmTransient
    private double avgOfPositivesDS = -1.0;
    @SqmTransient
    private double maxOfNegativesDS = -1.0;
    @SqmTransient
    private double minOfNegativesDS = -1.0;
    @SqmTransient
    private double avgOfNegativesDS = -1.0;

    @SqmTransient
    private int errors = -1;

    @SqmTransient
    private int probeResponses = -1;
    /**
     * sentProbes is the divisor of all three loss ratios in calculate. With probeResponses it
     * fills the last two columns of the tuple. At its -1 default it still counts as non-zero in
     * calculate.
     */
    @SqmTransient
    private int sentProbes = -1;
    /**
     * calculate overwrites lossPkts as sentProbes minus probeResponses, so a value set before
     * calling calculate is lost. If calculate never runs, it stays -1 and is stored as NULL.
     */
    private int lossPkts = -1;
    @SqmTransient
    private int drops = -1;
    /**
     * The default is 100 rather than -1, so an unset ratio is stored as 100.000000, not NULL.
     * calculate also resets it to 100 before dividing. It fills three columns of the tuple.
     */
    private float packetLossRatio = PERCENTAGE;
    @SqmTransient
    private int packetLossSD = -1;
    /**
     * Boxed Float, unlike the DS ratio; calculate always assigns it a number. It is written to
     * three columns of the tuple.
     */
    @SqmTransient
    private Float packetLossRatioSD = PERCENTAGE;
    /**
     * calculate sets this to -1 when packetLossDS is negative, and the tuple then stores it as
     * NULL. It fills three columns.
     */
    @SqmTransient
    private float packetLossRatioDS = PERCENTAGE;
    @SqmTransient
    private int packetLossDS = -1;
    /**
     * The jitter average and extremes are written to the tuple as received; calculate does not
     * change them.
     */
    private double jitter = -1.0;
    private double jitterMax = -1.0;
    private double jitterMin = -1.0;
    /**
     * Passed to the tuple as received; calculate does not derive it.
     */
    @SqmTransient
    private double avgJitterSD = -1.0;
    /**
     * calculate derives these from the SD peak fields, so a value set directly is replaced when
     * calculate runs. They stay -1 (NULL) only when both peaks of a pair were left at -1.
     */
    private double maxJitterSD = -1.0;
    private double minJitterSD = -1.0;
    @SqmTransient
    private double avgJitterDS = -1.0;
    /**
     * The DS counterparts are derived the same way from the DS peak fields.
     */
    private double maxJitterDS = -1.0;
    private double minJitterDS = -1.0;
    @SqmTransient
    private float jitterOut = -1f;
    @SqmTransient
    private float jitterIn = -1f;
    /**
     * The median and percentile jitter values go straight into the tuple after jitterMin.
     */
    private double medianJitter = -1.0;
    private double i95PercentileJitter = -1.0;
    private double i99PercentileJitter = -1.0;

    /**
     * The six one-way delay values are written after the threshold counters in the order avgSD,
     * maxSD, minSD, avgDS, maxDS, minDS, which differs from the order they are declared in.
     */
    @SqmTransient
    private double minDelayDS = -1.0;
    @SqmTransient
    private double minDelaySD = -1.0;
    @SqmTransient
    private double maxDelayDS = -1.0;
    @SqmTransient
    private double maxDelaySD = -1.0;
    @SqmTransient
    private double avgDelayDS = -1.0;
    @SqmTransient
    private double avgDelaySD = -1.0;

    /**
     * mos and rValue each fill three columns of the tuple: once among the early jitter and loss
     * values, and twice more near the end. JSON reads rValue under the key r_value.
     */
    private float mos = -1;
    @JsonProperty("r_value")
    private float rValue = -1;

    /**
     * 未知包，无此指标
     */
    @SqmTransient
    private int packetLossUnknown;

    /**
     * 无序包个数
     */
    @SqmTransient
    private int pktDONum;

    /**
     * 无序包比例
     */
    @SqmTransient
    private float pktDORatio;

    /**
     * 复制包个数
     */
    @SqmTransient
    private int pktOverlapNum;

    /**
     * 复制包比例
     */
    @SqmTransient
    private float pktOverlapRatio;

    /**
     * Left at -1, it is stored as NULL, unlike the threshold counters below, which start at 0.
     */
    private int errorPktCount = -1;

    /**
     * 超出门限的次数
     */
    private int numOfOutThresholdDelay;

    /**
     * These counters have no -1 default, so when never set they are stored as 0 and never become
     * NULL.
     */
    private int numOfOutThresholdJitter;

    private int numOfOutThresholdLossRatio;

    /**
     * JSON maps this field to the key numOfOutThresholdR_value, and its setter carries the same
     * mapping.
     */
    @JsonProperty("numOfOutThresholdR_value")
    private int numOfOutThresholdRValue;

    private int numOfOutThresholdMos;

    /**
     * 串测试id
     */
    private long superTestId = -1L;

    @Override
    public EnumTestType getTestType() {
        // The type is fixed by the class: every instance reports TWAMP whatever data it holds.
        return EnumTestType.TWAMP;
    }

    @Override
    @JsonIgnore
    public String getPropertySql() {
        // The header names 55 columns, one for each VALUE_SQL placeholder and in the same order.
        // It ends with "VALUES " followed by a space, so value tuples from getValueSql can follow
        // it directly.
        return PROPERTY_SQL;
    }

    /**
     * 功能描述: <br> 构造一条指标数据的sql，要求字段顺序与表字段顺序完全一致
     */
    @Override
    @JsonIgnore
    public String getValueSql() {
        // Locale.ENGLISH fixes '.' as the decimal separator, which both the SQL literal and the
        // NULL rewrite below depend on. The three enum fields from the parent are stored by
        // ordinal, so reordering those enum constants changes the stored numbers. Adding a column
        // means adding a placeholder, an argument and a column name at the same position;
        // otherwise values shift into the wrong columns.
        String valueSqlStr = String
                .format(Locale.ENGLISH, VALUE_SQL, getResInsId(), getInsertTimeId(), getTestId(), getTestTime(), getCompletions().ordinal(),
                        getResultState().ordinal(), getTestFinished().ordinal(), delay, rttMax, rttMin, medianRtt,
                        i95PercentileRtt, i99PercentileRtt, jitter, jitterMax, jitterMin, medianJitter,
                        i95PercentileJitter, i99PercentileJitter, avgJitterSD, maxJitterSD, minJitterSD, avgJitterDS,
                        maxJitterDS, minJitterDS, mos, lossPkts, packetLossRatio, rValue, packetLossRatioSD,
                        errorPktCount, numOfOutThresholdDelay, numOfOutThresholdJitter, numOfOutThresholdLossRatio,
                        numOfOutThresholdRValue, numOfOutThresholdMos, avgDelaySD, maxDelaySD, minDelaySD, avgDelayDS,
                        maxDelayDS, minDelayDS, mos, mos, packetLossRatio, packetLossRatio, rValue, rValue,
                        packetLossRatioSD, packetLossRatioSD, packetLossRatioDS, packetLossRatioDS, packetLossRatioDS,
                        sentProbes, probeResponses);
        // A value left at its -1 default prints as "-1" under %d or "-1.000000" under %f. This
        // pattern rewrites such a whole value (followed by "," or ")"; -1.500000 and -10 are kept),
        // together with the character before it (normally the comma), to ",NULL". The first value
        // directly after "(" is never rewritten, because the leading character must not be "(".
        valueSqlStr = valueSqlStr.replaceAll("[^\\(]\\s*-1(\\.0+)?(?=[,)])", ",NULL");
        return valueSqlStr;
    }

    /**
     * 计算丢包数、丢包率及双向抖动的最大/最小值
     */
    public void calculate() {
        // Example: 100 sent and 97 responses give lossPkts 3. With both counts left at -1, the
        // result is 0, not -1.
        lossPkts = sentProbes - probeResponses;
        // Resetting all three ratios first means that a repeat call with sentProbes 0 keeps no
        // ratio from an earlier call; they all stay at 100.
        packetLossRatio = PERCENTAGE;
        packetLossRatioSD = PERCENTAGE;
        packetLossRatioDS = PERCENTAGE;
        // The int is widened to float, so this branch runs for any non-zero count, including the
        // -1 default.
        if (0 != Float.compare(sentProbes, 0.0f)) {
            // PERCENTAGE is a float, so the arithmetic is float, not integer division:
            // packetLossDS 2 of 50 probes gives 4.0, and 1 of 3 gives about 33.33.
            packetLossRatioDS = packetLossDS < 0 ? -1.0f : PERCENTAGE * packetLossDS / sentProbes;
            packetLossRatioSD = packetLossSD < 0 ? -1.0f : PERCENTAGE * packetLossSD / sentProbes;
            // Example: 3 lost of 200 sent gives 100 * 3 / 200 = 1.5.
            packetLossRatio = PERCENTAGE * lossPkts / sentProbes;
        }

        // The max jitter is the larger magnitude of the positive and negative peaks. For example,
        // 3.2 and -4.5 give 4.5.
        maxJitterSD = jitterPeak(maxOfPositivesSD, maxOfNegativesSD, true);
        // Example for the minimum: minOfPositivesSD 0.4 and minOfNegativesSD -0.1 give 0.1.
        minJitterSD = jitterPeak(minOfPositivesSD, minOfNegativesSD, false);

        // The DS direction follows the same rules and does not depend on the SD results.
        maxJitterDS = jitterPeak(maxOfPositivesDS, maxOfNegativesDS, true);
        minJitterDS = jitterPeak(minOfPositivesDS, minOfNegativesDS, false);
    }

    /**
     * The larger (isMax) or smaller magnitude of a positive and a negative jitter peak. A peak left at its -1
     * default was not measured and leaves the other one to decide; with neither measured the result stays -1,
     * which getValueSql writes as NULL.
     */
    private static double jitterPeak(double positive, double negative, boolean isMax) {
        // The check compares exactly against the -1.0 default, so a measured negative peak of
        // exactly -1.0 is also treated as missing.
        if (positive == -1.0) {
            return negative == -1.0 ? -1.0 : Math.abs(negative);
        }
        if (negative == -1.0) {
            return Math.abs(positive);
        }
        // Example: positive 2.0 and negative -0.5 give 2.0 for max and 0.5 for min.
        return isMax ? Math.max(Math.abs(positive), Math.abs(negative))
                : Math.min(Math.abs(positive), Math.abs(negative));
    }

    public float getRValue() {
        return rValue;
    }

    public int getTimeType() {
        return timeType;
    }

    public double getRttMax() {
        return rttMax;
    }

    public double getRttMin() {
        return rttMin;
    }

    public double getDelay() {
        return delay;
    }

    public double getMedianRtt() {
        return medianRtt;
    }

    public double getI95PercentileRtt() {
        return i95PercentileRtt;
    }

    public double getI99PercentileRtt() {
        return i99PercentileRtt;
    }

    public double getMaxOfPositivesSD() {
        return maxOfPositivesSD;
    }

    public double getMinOfPositivesSD() {
        return minOfPositivesSD;
    }

    public double getAvgOfPositivesSD() {
        return avgOfPositivesSD;
    }

    public double getMaxOfNegativesSD() {
        return maxOfNegativesSD;
    }

    public double getMinOfNegativesSD() {
        return minOfNegativesSD;
    }

    public double getAvgOfNegativesSD() {
        return avgOfNegativesSD;
    }

    public double getMaxOfPositivesDS() {
        return maxOfPositivesDS;
    }

    public double getMinOfPositivesDS() {
        return minOfPositivesDS;
    }

    public double getAvgOfPositivesDS() {
        return avgOfPositivesDS;
    }

    public double getMaxOfNegativesDS() {
        return maxOfNegativesDS;
    }

    public double getMinOfNegativesDS() {
        return minOfNegativesDS;
    }

    public double getAvgOfNegativesDS() {
        return avgOfNegativesDS;
    }

    public int getErrors() {
        return errors;
    }

    public int getProbeResponses() {
        return probeResponses;
    }

    public int getSentProbes() {
        return sentProbes;
    }

    public int getLossPkts() {
        return lossPkts;
    }

    public int getDrops() {
        return drops;
    }

    public float getPacketLossRatio() {
        return packetLossRatio;
    }

    public int getPacketLossSD() {
        return packetLossSD;
    }

    /**
     * Returns the boxed Float as stored, including null if a caller set null and calculate has not
     * run since.
     */
    public Float getPacketLossRatioSD() {
        return packetLossRatioSD;
    }

    public float getPacketLossRatioDS() {
        return packetLossRatioDS;
    }

    public int getPacketLossDS() {
        return packetLossDS;
    }

    public double getJitter() {
        return jitter;
    }

    public double getJitterMax() {
        return jitterMax;
    }

    public double getJitterMin() {
        return jitterMin;
    }

    public double getAvgJitterSD() {
        return avgJitterSD;
    }

    /**
     * This holds the derived value only after calculate has run; before that it holds whatever was
     * set, or -1.
     */
    public double getMaxJitterSD() {
        return maxJitterSD;
    }

    public double getMinJitterSD() {
        return minJitterSD;
    }

    public double getAvgJitterDS() {
        return avgJitterDS;
    }

    public double getMaxJitterDS() {
        return maxJitterDS;
    }

    public double getMinJitterDS() {
        return minJitterDS;
    }

    public float getJitterOut() {
        return jitterOut;
    }

    public float getJitterIn() {
        return jitterIn;
    }

    public double getMedianJitter() {
        return medianJitter;
    }

    public double getI95PercentileJitter() {
        return i95PercentileJitter;
    }

    public double getI99PercentileJitter() {
        return i99PercentileJitter;
    }

    public double getMinDelayDS() {
        return minDelayDS;
    }

    public double getMinDelaySD() {
        return minDelaySD;
    }

    public double getMaxDelayDS() {
        return maxDelayDS;
    }

    public double getMaxDelaySD() {
        return maxDelaySD;
    }

    public double getAvgDelayDS() {
        return avgDelayDS;
    }

    public double getAvgDelaySD() {
        return avgDelaySD;
    }

    public float getMos() {
        return mos;
    }

    public int getPacketLossUnknown() {
        return packetLossUnknown;
    }

    public int getPktDONum() {
        return pktDONum;
    }

    public float getPktDORatio() {
        return pktDORatio;
    }

    public int getPktOverlapNum() {
        return pktOverlapNum;
    }

    public float getPktOverlapRatio() {
        return pktOverlapRatio;
    }

    public int getErrorPktCount() {
        return errorPktCount;
    }

    public int getNumOfOutThresholdDelay() {
        return numOfOutThresholdDelay;
    }

    public int getNumOfOutThresholdJitter() {
        return numOfOutThresholdJitter;
    }

    public int getNumOfOutThresholdLossRatio() {
        return numOfOutThresholdLossRatio;
    }

    public int getNumOfOutThresholdRValue() {
        return numOfOutThresholdRValue;
    }

    public int getNumOfOutThresholdMos() {
        return numOfOutThresholdMos;
    }

    public long getSuperTestId() {
        return superTestId;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setRttMax(double rttMax) {
        this.rttMax = rttMax;
    }

    public void setRttMin(double rttMin) {
        this.rttMin = rttMin;
    }

    public void setDelay(double delay) {
        this.delay = delay;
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

    public void setMaxOfPositivesSD(double maxOfPositivesSD) {
        this.maxOfPositivesSD = maxOfPositivesSD;
    }

    public void setMinOfPositivesSD(double minOfPositivesSD) {
        this.minOfPositivesSD = minOfPositivesSD;
    }

    public void setAvgOfPositivesSD(double avgOfPositivesSD) {
        this.avgOfPositivesSD = avgOfPositivesSD;
    }

    public void setMaxOfNegativesSD(double maxOfNegativesSD) {
        this.maxOfNegativesSD = maxOfNegativesSD;
    }

    public void setMinOfNegativesSD(double minOfNegativesSD) {
        this.minOfNegativesSD = minOfNegativesSD;
    }

    public void setAvgOfNegativesSD(double avgOfNegativesSD) {
        this.avgOfNegativesSD = avgOfNegativesSD;
    }

    public void setMaxOfPositivesDS(double maxOfPositivesDS) {
        this.maxOfPositivesDS = maxOfPositivesDS;
    }

    public void setMinOfPositivesDS(double minOfPositivesDS) {
        this.minOfPositivesDS = minOfPositivesDS;
    }

    public void setAvgOfPositivesDS(double avgOfPositivesDS) {
        this.avgOfPositivesDS = avgOfPositivesDS;
    }

    public void setMaxOfNegativesDS(double maxOfNegativesDS) {
        this.maxOfNegativesDS = maxOfNegativesDS;
    }

    public void setMinOfNegativesDS(double minOfNegativesDS) {
        this.minOfNegativesDS = minOfNegativesDS;
    }

    public void setAvgOfNegativesDS(double avgOfNegativesDS) {
        this.avgOfNegativesDS = avgOfNegativesDS;
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    public void setProbeResponses(int probeResponses) {
        this.probeResponses = probeResponses;
    }

    /**
     * Changing sentProbes or probeResponses has no effect on lossPkts or the ratios until
     * calculate runs again.
     */
    public void setSentProbes(int sentProbes) {
        this.sentProbes = sentProbes;
    }

    /**
     * The next call to calculate overwrites this value.
     */
    public void setLossPkts(int lossPkts) {
        this.lossPkts = lossPkts;
    }

    public void setDrops(int drops) {
        this.drops = drops;
    }

    /**
     * Every calculate call replaces this value, either recomputing it or resetting it to 100.
     */
    public void setPacketLossRatio(float packetLossRatio) {
        this.packetLossRatio = packetLossRatio;
    }

    public void setPacketLossSD(int packetLossSD) {
        this.packetLossSD = packetLossSD;
    }

    /**
     * Accepts null; calculate replaces it with a number.
     */
    public void setPacketLossRatioSD(Float packetLossRatioSD) {
        this.packetLossRatioSD = packetLossRatioSD;
    }

    public void setPacketLossRatioDS(float packetLossRatioDS) {
        this.packetLossRatioDS = packetLossRatioDS;
    }

    public void setPacketLossDS(int packetLossDS) {
        this.packetLossDS = packetLossDS;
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

    public void setAvgJitterSD(double avgJitterSD) {
        this.avgJitterSD = avgJitterSD;
    }

    /**
     * calculate replaces this with a value derived from the SD peak fields, so a direct value
     * survives only if calculate does not run afterwards.
     */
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

    public void setJitterOut(float jitterOut) {
        this.jitterOut = jitterOut;
    }

    public void setJitterIn(float jitterIn) {
        this.jitterIn = jitterIn;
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

    public void setMinDelayDS(double minDelayDS) {
        this.minDelayDS = minDelayDS;
    }

    public void setMinDelaySD(double minDelaySD) {
        this.minDelaySD = minDelaySD;
    }

    public void setMaxDelayDS(double maxDelayDS) {
        this.maxDelayDS = maxDelayDS;
    }

    public void setMaxDelaySD(double maxDelaySD) {
        this.maxDelaySD = maxDelaySD;
    }

    public void setAvgDelayDS(double avgDelayDS) {
        this.avgDelayDS = avgDelayDS;
    }

    public void setAvgDelaySD(double avgDelaySD) {
        this.avgDelaySD = avgDelaySD;
    }

    public void setMos(float mos) {
        this.mos = mos;
    }

    /**
     * Annotated like the field, so JSON input sets rValue from the key r_value.
     */
    @JsonProperty("r_value")
    public void setRValue(float rValue) {
        this.rValue = rValue;
    }

    public void setPacketLossUnknown(int packetLossUnknown) {
        this.packetLossUnknown = packetLossUnknown;
    }

    public void setPktDONum(int pktDONum) {
        this.pktDONum = pktDONum;
    }

    public void setPktDORatio(float pktDORatio) {
        this.pktDORatio = pktDORatio;
    }

    public void setPktOverlapNum(int pktOverlapNum) {
        this.pktOverlapNum = pktOverlapNum;
    }

    public void setPktOverlapRatio(float pktOverlapRatio) {
        this.pktOverlapRatio = pktOverlapRatio;
    }

    public void setErrorPktCount(int errorPktCount) {
        this.errorPktCount = errorPktCount;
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

    @JsonProperty("numOfOutThresholdR_value")
    public void setNumOfOutThresholdRValue(int numOfOutThresholdRValue) {
        this.numOfOutThresholdRValue = numOfOutThresholdRValue;
    }

    public void setNumOfOutThresholdMos(int numOfOutThresholdMos) {
        this.numOfOutThresholdMos = numOfOutThresholdMos;
    }

    public void setSuperTestId(long superTestId) {
        this.superTestId = superTestId;
    }
}
