<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- Test only: handleAlertConfig without formData, which the tag rejects. --%>
<paf:handleAlertConfig id="alertConfig">Not shown.</paf:handleAlertConfig>
