/* Stand-in for the platform library's argument helper: message arguments as a JSON array of strings that
 * fits a length limit, shortening the longest values but keeping at least minValueLen characters of each. */
package com.sqm.cbb.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;

public final class ArgUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private ArgUtils() {
    }

    /**
     * JSON array of the args, at most maxTotalLen characters. While too long, the longest value above
     * minValueLen is cut; if all values are at minValueLen and it is still too long, trailing values are
     * dropped. Null args give "".
     */
    public static String toJson(String[] args, int maxTotalLen, int minValueLen) {
        if (args == null) {
            return "";
        }
        String[] values = Arrays.copyOf(args, args.length);
        int count = values.length;
        String json = write(values, count);
        while (json.length() > maxTotalLen && count > 0) {
            int longest = -1;
            for (int i = 0; i < count; i++) {
                if (values[i] != null && values[i].length() > minValueLen
                        && (longest < 0 || values[i].length() > values[longest].length())) {
                    longest = i;
                }
            }
            if (longest < 0) {
                count--;
            } else {
                int excess = json.length() - maxTotalLen;
                values[longest] = values[longest].substring(0, Math.max(minValueLen, values[longest].length() - excess));
            }
            json = write(values, count);
        }
        return json;
    }

    private static String write(String[] values, int count) {
        try {
            return MAPPER.writeValueAsString(Arrays.copyOf(values, count));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
