/*
 * Shared vocabulary for database operations: integer codes for each kind of operation, a
 * source-only marker for parameters carrying those codes, and a callback interface reporting
 * success or failure per entity class. Subclasses keep their current operation code through
 * getOPERATION and setOPERATION.
 */
package net.evnofen.sfm.datalayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class DBUtils {


    public interface DBTransaction {

        public void onTransactionError(Class<?> Mclass, @OPERATION int operation, String error);

        public void onTransactionSuccess(Class<?> Mclass, @OPERATION int operation, List<?> dataList);
    }

    /**
     * SOURCE retention means the compiler drops this annotation. It lists no allowed values, so
     * nothing checks which ints are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OPERATION {
    }

    /**
     * The codes run from 0 to 11 with no duplicates.
     */
    public static final int GET_ALL = 0;
    public static final int DELETE_ALL = 1;
    public static final int DELETE_BY_ID = 2;
    public static final int DELETE_BY_IDS = 3;
    public static final int DELETE_BY_OBJECT = 4;
    public static final int DELETE_BY_OBJECTS = 5;
    public static final int DELETE_BY_FIELD = 6;
    public static final int CREATE_NEW_TABLE = 7;
    public static final int FIND_BY_ID = 8;
    public static final int FIND_BY_FIELD = 9;
    public static final int INSERT = 10;
    public static final int UPDATE = 11;

    abstract public @OPERATION int getOPERATION();

    abstract public void setOPERATION(@OPERATION int operation);
}
