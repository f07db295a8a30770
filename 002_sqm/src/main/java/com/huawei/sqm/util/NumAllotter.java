package com.huawei.sqm.util;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;

import lombok.Data;

/**
 * número de serie generado dinámicamente, asignado por clave
 */
public class NumAllotter {

    /**
     * Zero is never handed out: getNextNum(ip) searches from bit 1 and parseRange raises bounds
     * below 1 to 1. That makes 0 usable as the "no free id" result.
     */
    public static final int NO_SESSIONID_ERROR = 0;

    /**
     * clave: IP valor: todos los bit indican número ocupado. no incluye 0
     */
    private final ConcurrentMap<String, BitSet> numMap = new ConcurrentHashMap<>();

    /**
     * marcar un número como ocupado en el BitSet de la clave
     *
     * @param ip  ip
     * @param num indicar campo
     */
    public void setUsedNum(String ip, int num) {
        BitSet set = getSet(ip);
        synchronized (set) {
            set.set(num);
        }
    }


    private BitSet getSet(String ip) {
        BitSet set = numMap.get(ip);
        if (set == null) {
            set = new BitSet();
            // If two threads race for a new key, the loser takes the winner's set. Both then lock
            // and mark the same BitSet instance.
            BitSet pre = numMap.putIfAbsent(ip, set);
            if (pre != null) {
                set = pre;
            }
        }
        return set;
    }

    /**
     * Obtener el siguiente número
     *
     * @param ip  ip
     * @return número asignado
     */
    public int getNextNum(String ip) {
        BitSet set = getSet(ip);
        int next;
        synchronized (set) {
            // The search starts at bit 1 and the BitSet grows as needed. With 1 and 2 taken it
            // returns 3; after releaseNum(ip, 2) it returns 2 again.
            next = set.nextClearBit(1);
            set.set(next);
        }
        return next;
    }


    /**
     * Obtener el siguiente número
     *
     * @param ip  ip
     * @param sessionIdGenarateRule Regla de generación del id de sesión
     * @return número asignado, o NO_SESSIONID_ERROR si no queda ninguno libre
     */
    public int getNextNum(String ip, String sessionIdGenarateRule) {

        // Ranges are tried in the order written, so the first free id of the earliest range wins.
        // For "1-3, 10-12" with 1 to 3 taken, the result is 10.
        List<Range> ranges = parseRange(sessionIdGenarateRule);
        for (Range rangeSigle : ranges) {
            for (int nextId = rangeSigle.getNextId(); nextId != -1; nextId = rangeSigle.getNextId()) { 
                BitSet set = getSet(ip);
                synchronized (set) {
                    if (!set.get(nextId)) {
                        set.set(nextId);
                        return nextId;
                    }
                }
            }
        }

        return NO_SESSIONID_ERROR;
    }

    /**
     * Analice el intervalo de solicitud de generación de id de sesión
     *
     * @param range 1-65,66-543 66-300, 302-310
     * @return lista de intervalos
     */
    public List<Range> parseRange(String range) {

        // Every comma piece must be "a-b" with two integers; otherwise parsing throws. For example
        // "1-65, 66-543" gives [1..65] and [66..543].
        return Arrays.stream(range.split(",")).map(String::trim).map(rangeString -> {
            String[] split = rangeString.split("-");
            // A bound of 0 or below becomes 1, so "0-5" yields 1 to 5.
            int left = Integer.parseInt(split[0]) <= 0 ? 1 : Integer.parseInt(split[0]);
            int right = Integer.parseInt(split[1]) <= 0 ? 1 : Integer.parseInt(split[1]);
            return new Range(left, right);
        }).collect(Collectors.toList());

    }

    /**
     * Agrupación
     */
    @Data
    static class Range {
        private int head;
        private int end;
        private int cur;

        Range(int head, int end) {
            this.head = head;
            this.end = end;
            // cur is never reset, so a Range can be walked only once. parseRange builds fresh ones
            // on every call.
            this.cur = head;
        }

        /**
         * Obtener el siguiente elemento
         *
         * @return siguiente id, o -1 si el intervalo está agotado
         */
        public int getNextId() {
            // intervalo de un solo elemento ya recorrido
            if (head == end && head != cur) {
                // A one-element range like "7-7" returns 7 once and then -1.
                return -1;
            }

            // forward traverse
            else if (head <= end && cur <= end) {
                // An ascending range "3-5" gives 3, 4, 5 and then -1.
                return cur++;
            }
            // backward traverse
            else if (head >= end && cur >= end) {
                // A descending range "10-8" gives 10, 9, 8 and then -1.
                return cur--;
            } else {
                return -1;
            }
        }

    }

    /**
     * Liberación de un número ocupado
     *
     * @param ip  ip
     * @param num número
     */
    public void releaseNum(String ip, int num) {
        BitSet set = getSet(ip);
        synchronized (set) {
            set.clear(num);
        }
    }


    /**
     * Liberar todos los números ocupados de la clave.
     *
     * @param devicekey ip
     */
    public void releaseNum(String devicekey) {
        // Clears the whole set for the key under its lock. The next call for that key starts from an
        // empty set.
        BitSet set = numMap.get(devicekey);
        if (set != null) {
            synchronized (set) {
                set.clear();
            }
        }
    }


}
