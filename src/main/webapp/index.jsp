<%@ page session="false" import="java.util.ArrayList, java.util.Arrays, java.util.List" %>
<%@ taglib uri="http://galvonor.com/tags/paging" prefix="page" %>
<%
    // some sample data: 25 rows of a name and a score
    List rows = new ArrayList();
    for (int i = 1; i <= 25; i++) {
        rows.add(Arrays.asList("Member " + (char) ('A' + i - 1), Integer.valueOf(1000 + 379 * i % 9000)));
    }

    // the formatter of each column: plain for the name, pretty for the score
    List formatterNames = new ArrayList();
    formatterNames.add("plain");
    formatterNames.add("pretty");
    request.setAttribute("formatterNames", formatterNames);
%>
<html>
<head>
<title>Members</title>
<style>.odd { background: #eee; } .even { background: #fff; }</style>
</head>
<body>
<page:dataPaging data="<%= rows %>" pageSize="10" pageParameterName="page">
  <page:ifEmpty><p>No members yet.</p></page:ifEmpty>

  <%-- shown only when there is data --%>
  <page:page>
    <page:table sortParameter="sort">
      <page:columnHeader>
        <page:column name="Name" index="1"/>
        <page:column name="Score" index="2"/>
      </page:columnHeader>
      <page:rowData formatterNames="formatterNames" rowStyles="odd,even"/>
    </page:table>

    <p>Page <page:currentPage/> of <page:totalPages/>:
      <page:jumpLinks/>
      <page:page pageTypes="first,middle"><page:lastPageLink>Last</page:lastPageLink></page:page>
    </p>
  </page:page>
</page:dataPaging>
</body>
</html>
