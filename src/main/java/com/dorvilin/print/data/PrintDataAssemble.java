/*
 * Fills a parsed template with values and encodes it for printing. Each part's ${field}
 * placeholders are replaced from printVal, the parts are joined with PrintConstant.SPLIT, and the
 * joined text is compiled as an auto-line string with the print code appended.
 */
package com.dorvilin.print.data;

import com.dorvilin.print.PrintConstant;
import com.dorvilin.print.em.ParaType;
import com.dorvilin.print.entity.para.StringAutoLinePara;

import java.nio.charset.Charset;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 模板数据组装：填充字段（缺失的值为空文本），各行以换行连接，编译为自动换行字符串后接打印
 */
public class PrintDataAssemble {

    /**
     * Matches ${name} with any characters except a closing brace inside; ${} also matches, with an
     * empty field name.
     */
    private static final Pattern FIELD = Pattern.compile("\\$\\{([^}]*)}");
    private Charset charset;
    private List<PrintDataParse.PrintPart> printParts;
    private PrintVal printVal;

    public PrintDataAssemble(Charset charset, List<PrintDataParse.PrintPart> printParts, PrintVal printVal){
        this.charset = charset;
        this.printParts = printParts;
        this.printVal = printVal;
    }

    public String assemble(){
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < printParts.size(); i++) {
            PrintDataParse.PrintPart part = printParts.get(i);
            // The separator goes before every part except the first, so two parts give part1 SPLIT
            // part2, and an empty part list gives empty text.
            if(i > 0)
                text.append(PrintConstant.SPLIT);
            Matcher matcher = FIELD.matcher(part.getContent());
            while (matcher.find()) {
                String field = matcher.group(1);
                // The field is first mapped to a value key, falling back to its own name. With
                // mapping qty→count and printVal count=3, "n=${qty}" becomes "n=3".
                Object val = printVal.get(part.getMappings().getOrDefault(field, field));
                // quoteReplacement keeps $ and \ in values literal instead of letting them be read
                // as group references.
                matcher.appendReplacement(text, Matcher.quoteReplacement(val == null ? "" : String.valueOf(val)));
            }
            matcher.appendTail(text);
        }
        return new StringAutoLinePara().set_Content(text.toString()).complie(charset).append(ParaType.Print.getHexVal()).toString();
    }
}
