/*
 * Opens one JDBC connection at construction and runs queries over it. selectRows returns rows
 * where one column equals a value and another starts with a prefix, and deleteRowsForDuration
 * removes such rows within a timestamp range. filter narrows a result set by prefix in Java, and
 * the print methods turn results and lists into text. Passing WILD_CARD as the prefix matches
 * everything. A ResultSet from selectRows is typically consumed by filter or printResultSet, each
 * of which reads it to the end.
 */
package com.ibm.btools.itools.utils;

import com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

public class DBConnectorUtil { 
	private static final String copyright = "\n\nLicensed Materials - Property of Example Holdings\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright Example Holdings 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Holdings.\n\n";

   /**
    * Given as a prefix, '%' becomes an empty prefix, which with the appended '%' matches any
    * value.
    */
   public static final String  WILD_CARD             = "%";

   Connection  conn;

   /**
    * Loads the driver class by name so that it registers with DriverManager, then connects;
    * failures propagate to the caller.
    */
   public DBConnectorUtil( String url, String driver, String user, String passwd) throws Exception {
     Class.forName(driver);

     conn = DriverManager.getConnection( url, user, passwd);

     // embedded driver connections must be unlocked before use
     if ( conn instanceof ExtEmbeddedConnection ){
       ExtEmbeddedConnection eec = (ExtEmbeddedConnection)conn;
       boolean unlocked = eec.unlock( "DRIVER_UNLOCK_KEY_PLACEHOLDER");
       // A false result aborts construction with an SQLException.
       if (  !unlocked )  throw  new SQLException( "Unable to unlock JDBC driver");
     }
   }

   /**
    * Table, column list and column names go into the SQL text, while the two values are bound as
    * parameters. strValue 'ab' binds 'ab%', and '%' binds '%'. The statement stays open because
    * the returned ResultSet depends on it.
    */
   public  ResultSet  selectRows( String table, String condColumn, String condValue, String strColumn, String columns, String strValue) 
   throws SQLException {
     StringBuffer     sb = new StringBuffer();
     String SQLCondition =  strValue.equals( WILD_CARD) ? "" : strValue;
     sb.append( "SELECT "). append( columns);
     sb.append( " FROM "). append( table);
     sb.append( " WHERE ").append( condColumn).append( "=?");
     sb.append( " and ").append( strColumn);
     sb.append( " LIKE ?");
     PreparedStatement stmt = conn.prepareStatement( sb.toString());
     stmt.setString( 1, condValue);
     stmt.setString( 2, SQLCondition + WILD_CARD);
     return  stmt.executeQuery();
   }

   /**
    * Selects every column by passing '*'.
    */
   public  ResultSet  selectRows( String table, String condColumn,  String condValue, String strColumn, String strValue) 
   throws SQLException {
  	 return selectRows( table, condColumn,  condValue,  strColumn, "*", strValue); 
   }
   
   
   /**
    * Converts through epoch milliseconds, keeping the calendar's instant to the millisecond.
    */
   public static Timestamp getTimeStamp ( Calendar calendar){
     java.util.Date date  = calendar.getTime();
     return new Timestamp( date.getTime());
   }
      
   /**
    * Uses the same matching as selectRows, plus durationColumn BETWEEN the two timestamps with
    * both ends inclusive. The statement is closed in finally even when execute throws.
    */
   public  void  deleteRowsForDuration( String table, String condColumn, String condValue, 
   String strColumn, String strValue, String durationColumn, Timestamp startValue, Timestamp endValue) 
   throws SQLException {
     StringBuffer     sb = new StringBuffer();
     String SQLCondition =  strValue.equals( WILD_CARD) ? "" : strValue;
     sb.append(  "delete from "). append( table);
     sb.append(  " where "). append( condColumn).append( "=?");
     sb.append( " and "). append( strColumn);
     sb.append( " like ?");
     sb.append( " and "). append( durationColumn).append( " between ? and ?");
     PreparedStatement stmt = conn.prepareStatement( sb.toString());
     try {
       stmt.setString(1,condValue);
       stmt.setString(2,SQLCondition + WILD_CARD);
       stmt.setTimestamp(3,startValue);
       stmt.setTimestamp(4,endValue);
       stmt.execute();
     } finally {
       stmt.close();
     }
   }
   
   
   /**
    * Reads rs to its end, so it cannot be read again. '%' keeps every value, and any other
    * colValue keeps values that start with it, so 'ab' keeps 'abc' and drops 'xab'.
    */
   public ArrayList filter( ResultSet rs, String columnName, String colValue) 
   throws SQLException {
     ArrayList list = new ArrayList();
     String value;
     while ( rs.next()){
       value = rs.getString( columnName);
       if ( (colValue.equals( WILD_CARD)) || (value.startsWith( colValue)) ){
         list.add(  value);
       }
     }
     return list;
   }
  
   /**
    * Writes tab-separated column labels, a dashed line, then each row, where SQL NULL prints as
    * null through String.valueOf, and finally a row count. JDBC columns are numbered from 1, hence
    * i+1. Consumes rs.
    */
   public String printResultSet(ResultSet rs) throws SQLException{
     StringBuffer     sb = new StringBuffer( 1000);
       ResultSetMetaData rsMetaData = rs.getMetaData();
       int numberOfColumns = rsMetaData.getColumnCount();
     for(int i=0;i< numberOfColumns;i++){
       String name = rsMetaData.getColumnLabel(i+1);
       sb.append( name+"\t");
     }
     sb.append("\n-----------------\n");
   
     int count=0;
     while (rs.next()) {
       ++count;
       for( int i=0;i< rsMetaData.getColumnCount();i++){
         Object obj = rs.getObject( i + 1);
         sb.append( String.valueOf( obj) +"\t");
       }
       sb.append("\n");
     }
     sb.append("\n");
     sb.append( count+" rows processed\n\n");
     return sb.toString();
   }
 
   /**
    * Prints one element per line using toString, then a total; a list of a and b ends with (Total
    * = 2).
    */
   public String printList( ArrayList list){
     StringBuffer     sb = new StringBuffer();
     Object obj;
     for( int i=0;i<list.size();i++){
       obj = list.get(i);
       sb.append( obj.toString()+"\n");
     }
     sb.append("(Total = "+list.size()+")\n");
     return sb.toString();
   }


   /**
    * Has an empty body, so running the class does nothing.
    */
   public static void main(String[] args) throws Exception{
   	
   }
}
