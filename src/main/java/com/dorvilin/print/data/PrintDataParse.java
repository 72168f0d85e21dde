/*
 * Splits a template into PrintPart objects, one per line. Each part holds the line text and a map
 * from placeholder field to the printVal key that PrintDataAssemble reads.
 */
package com.dorvilin.print.data;

import com.dorvilin.print.PrintConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模板解析：每行一个片段，片段文本中可含 ${字段}
 */
public class PrintDataParse {

    private List<PrintPart> printParts = new ArrayList<PrintPart>();

    public PrintDataParse(String template){
        // String.split treats SPLIT as a regular expression and drops trailing empty strings, so
        // trailing blank lines vanish, while an empty template still gives one empty part.
        for (String line : template.split(PrintConstant.SPLIT))
            printParts.add(new PrintPart(line));
    }

    public List<PrintPart> getPrintParts() {
        return printParts;
    }

    /**
     * 模板片段：一行文本，及字段到值源键的映射（未映射的字段取同名键）
     */
    public static class PrintPart {

        private String content;
        /**
         * Starts empty, so getOrDefault falls back to the field name itself.
         */
        private Map<String,String> mappings = new HashMap<String,String>();

        public PrintPart(String content){
            this.content = content;
        }

        public PrintPart putMapping(String field,String mapping){
            mappings.put(field,mapping);
            return this;
        }

        public PrintPart setMappings(Map<String,String> mappings){
            // Stores the caller's map itself, so later putMapping calls also write into that map.
            this.mappings = mappings;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Map<String, String> getMappings() {
            return mappings;
        }
    }
}
