import com.wm.app.b2b.server.ServiceException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import wia.util.date;

/**
 * Example start: does the host's part for the wia.util.date services. It puts
 * the command line's date string, pattern and number of days into a pipeline and
 * calls stringToDate, then addDaysToDate on that result, then isLastDayOfMonth
 * on the new date, printing each output it reads back from the pipeline.
 *
 */
public final class DateExample {

    public static void main(String[] args) throws ServiceException {

        if (args.length != 3) {
            System.err.println("usage: DateExample <date> <pattern> <days>");
            System.exit(2);
        }

        IData       pipeline = IDataFactory.create();
        IDataCursor cursor   = pipeline.getCursor();
        IDataUtil.put(cursor, "value", args[0]);
        IDataUtil.put(cursor, "pattern", args[1]);
        cursor.destroy();

        date.stringToDate(pipeline);
        Object parsed = read(pipeline, "result");
        System.out.println("stringToDate      result:    " + parsed);
        if (parsed == null) {
            System.exit(1);
        }

        cursor = pipeline.getCursor();
        IDataUtil.put(cursor, "date", parsed);
        IDataUtil.put(cursor, "days", args[2]);
        cursor.destroy();

        date.addDaysToDate(pipeline);
        Object added = read(pipeline, "result");
        System.out.println("addDaysToDate     result:    " + added);

        cursor = pipeline.getCursor();
        IDataUtil.put(cursor, "date", added);
        cursor.destroy();

        date.isLastDayOfMonth(pipeline);
        System.out.println("isLastDayOfMonth  isLastDay: " + read(pipeline, "isLastDay"));

    } // end main()

    private static Object read(IData pipeline, String key) {
        IDataCursor cursor = pipeline.getCursor();
        Object value = IDataUtil.get(cursor, key);
        cursor.destroy();
        return value;
    }

} // end DateExample
