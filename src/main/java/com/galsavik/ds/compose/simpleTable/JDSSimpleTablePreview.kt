/*
 * Shows JDSSimpleTable in the Compose preview with three columns and three rows, each parsed from
 * inline JSON.
 */
package com.galsavik.ds.compose.simpleTable

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun JDSSimpleTablePreview(){

    // Each row object's keys repeat the header names Name, Age and Email.
    JDSSimpleTable(
        header = parseTableHeader(
            "[{\"name\":\"Name\"},{\"name\":\"Age\"},{\"name\":\"Email\"}]"
        ),
        rows = parseTableCell(
            "[{\"Name\":\"James\",\"Age\":\"99\",\"Email\":\"person1@mail.example\"},{\"Name\":\"John\",\"Age\":\"12\",\"Email\":\"person2@mail.example\"},{\"Name\":\"Sarah\",\"Age\":\"44\",\"Email\":\"person3@mail.example\"}]"
        )
    )


}
