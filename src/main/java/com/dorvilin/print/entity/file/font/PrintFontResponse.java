/*
 * Reply for PrintFontRequest, with nothing added to the PrintResponse base.
 */
package com.dorvilin.print.entity.file.font;

import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.produce.entity.PrintBackResponse;

public class PrintFontResponse extends PrintResponse<PrintBackResponse,PrintFontRequest> {
}
