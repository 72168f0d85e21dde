#!/bin/sh
# Launcher of the printer stand-in: in the current folder, links COM3 (host end) and PRINTER (printer end)
# to a socat pty pair and runs stubs/printer/Printer.java on PRINTER; its stdout is one line per finished
# job. Ctrl-C stops the Printer and socat.
rm -f COM3 PRINTER
socat pty,raw,echo=0,link=COM3 pty,raw,echo=0,link=PRINTER &
SOCAT=$!
trap 'kill $SOCAT $PRINTER 2>/dev/null; wait' EXIT
trap 'exit 130' INT TERM
while [ ! -e COM3 ] || [ ! -e PRINTER ]; do sleep 0.1; done
java "$(dirname "$0")/Printer.java" PRINTER &
PRINTER=$!
wait $PRINTER
