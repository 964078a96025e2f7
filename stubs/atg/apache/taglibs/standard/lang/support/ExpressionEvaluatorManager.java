// Stand-in for the portal host's copy of the JSTL expression evaluator: hands on to the one in
// taglibs:standard.
package atg.apache.taglibs.standard.lang.support;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class ExpressionEvaluatorManager {
  public static Object evaluate(String pAttributeName, String pExpression, Class pExpectedType,
                                Tag pTag, PageContext pPageContext) throws JspException {
    return org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager.evaluate(
        pAttributeName, pExpression, pExpectedType, pTag, pPageContext);
  }

  public static Object coerce(Object pValue, Class pClass) throws JspException {
    return org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager.coerce(pValue, pClass);
  }
}
